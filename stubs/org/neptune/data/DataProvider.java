package org.neptune.data;

/**
 * Stand-in for the remote-config SDK's data provider type, which the app's config creates. The
 * stand-in fetches nothing, so it asks nothing of the provider.
 */
public interface DataProvider {
}
