package source;

public interface ListenerRegistry {
    String getUrl();
}
