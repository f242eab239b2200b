/*
 * Adds nothing to banner.BannerItem; its members are reached under this name.
 */
package model;

public class BannerItem extends banner.BannerItem {
}
