package util;

public class ListenerRegistry {
    public static int flag;
}
