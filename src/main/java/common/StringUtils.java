package common;

public class StringUtils extends util.UrlBuilder {
}
