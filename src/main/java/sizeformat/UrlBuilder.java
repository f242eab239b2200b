package sizeformat;

public class UrlBuilder extends util.UrlBuilder {
}
