package utils;

public class Utils extends util.UrlBuilder {
}
