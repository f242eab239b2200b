package download;

public interface ListenerRegistry extends source.ListenerRegistry {
}
