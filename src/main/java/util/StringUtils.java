package util;

public class StringUtils extends UrlBuilder {
}
