package parser;

import com.app.main.TextSource;

import model.TextContent;

/** A video address that {@link VideoParser} found; the screens read it under several names. */
public class ParsedVideo implements source.UrlSource, TextContent, TextSource {
    private final String url;

    public ParsedVideo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getText() {
        return url;
    }

    public String getDescription() {
        return url;
    }
}
