package http;

/** A GET whose params go into the query string; the address may be given as _base_url. */
public class HttpRequest extends HttpCall {
    public String _base_url;

    {
        query = true;
    }

    @Override
    public void enqueue(util.ResponseCallback cb) {
        if (url == null) url = _base_url;
        super.enqueue(cb);
    }
}
