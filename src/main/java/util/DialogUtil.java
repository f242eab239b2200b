package util;

public class DialogUtil extends UrlBuilder {
}
