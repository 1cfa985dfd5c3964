/*
 * Supplies the page url; implemented by the activity or by an object the bridge holds.
 */
package unnamed;

/***
 * 提供者，需要添加到activity或other context
 */
public interface PageUrlProvider {
String getPageUrl();
}
