package utils;

/**
 * Kept by the adapters; the images themselves are loaded with AQuery.
 */
public class ImageDownloader {
}
