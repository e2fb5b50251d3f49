// Stand-in for the Mobile Ads MediaContent that LegacyMediaView accepts; no member is called.
package app.ads;

public interface MediaContent {
}
