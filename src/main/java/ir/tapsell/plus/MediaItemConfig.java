/*
 * Immutable description of a media item, filled through a mutable Builder and then frozen by the
 * constructor. Headers and stream keys are snapshotted into Guava immutable collections, and the
 * other fields are copied as they stand. Any field except headers, streamKeys and streamType may
 * be null. equals and hashCode use the same twelve fields, so equal configs always hash alike.
 */
package ir.tapsell.plus;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

@Deprecated
public final class MediaItemConfig {

  /** Builder for {@link MediaItemConfig} instances. */
  public static final class Builder {

    /**
     * Mutable while building; the config copies it, so later puts do not reach configs that were
     * already built.
     */
    public final HashMap<String, String> headers;
    public final ImmutableList.Builder<StreamKey> streamKeys;

    @Nullable public String name;
    @Nullable public String language;
    @Nullable public String label;
    @Nullable public Uri uri;
    @Nullable public String mediaId;
    public int streamType;
    @Nullable public String drmScheme;
    @Nullable public String drmLicenseUrl;
    @Nullable public String drmKeyRequestProperties;
    @Nullable public String subtitleUri;

    public Builder() {
      headers = new HashMap<>();
      streamKeys = new ImmutableList.Builder<>();
      // -1 is the streamType a config gets when the builder never sets one.
      streamType = -1;
    }
  }

  public final ImmutableMap<String, String> headers;
  public final ImmutableList<StreamKey> streamKeys;
  @Nullable public final String name;
  @Nullable public final String language;
  @Nullable public final String label;
  @Nullable public final Uri uri;
  @Nullable public final String mediaId;
  public final int streamType;
  @Nullable public final String drmScheme;
  @Nullable public final String drmLicenseUrl;
  @Nullable public final String drmKeyRequestProperties;
  @Nullable public final String subtitleUri;

  public MediaItemConfig(Builder builder) {
    // ImmutableMap.copyOf takes a snapshot, so changing the builder's HashMap afterwards leaves
    // this instance unchanged.
    headers = ImmutableMap.copyOf(builder.headers);
    // build returns the keys added so far; keys added to the builder later do not change this
    // list.
    streamKeys = builder.streamKeys.build();
    name = builder.name;
    language = builder.language;
    label = builder.label;
    uri = builder.uri;
    mediaId = builder.mediaId;
    streamType = builder.streamType;
    drmScheme = builder.drmScheme;
    drmLicenseUrl = builder.drmLicenseUrl;
    drmKeyRequestProperties = builder.drmKeyRequestProperties;
    subtitleUri = builder.subtitleUri;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    // The exact class is compared; null and objects of any other type are never equal.
    if (o == null || MediaItemConfig.class != o.getClass()) {
      return false;
    }

    MediaItemConfig other = (MediaItemConfig) o;
    // The cheap int comparison runs first. The nullable fields go through areEqual, and headers
    // and streamKeys, which are never null, use their own equals.
    return streamType == other.streamType
            && headers.equals(other.headers)
            && streamKeys.equals(other.streamKeys)
            && SampleIndexSearch.areEqual(language, other.language)
            && SampleIndexSearch.areEqual(name, other.name)
            && SampleIndexSearch.areEqual(label, other.label)
            && SampleIndexSearch.areEqual(subtitleUri, other.subtitleUri)
            && SampleIndexSearch.areEqual(uri, other.uri)
            && SampleIndexSearch.areEqual(drmLicenseUrl, other.drmLicenseUrl)
            && SampleIndexSearch.areEqual(drmKeyRequestProperties, other.drmKeyRequestProperties)
            && SampleIndexSearch.areEqual(mediaId, other.mediaId)
            && SampleIndexSearch.areEqual(drmScheme, other.drmScheme);
  }

  @Override
  public int hashCode() {
    // A null field adds 0. With empty headers the start is 217, and an empty streamKeys list,
    // whose hash is 1, brings it to 31 * 217 + 1 = 6728. Overflow simply wraps.
    int result = 217 + headers.hashCode();
    result = 31 * result + streamKeys.hashCode();
    result = 31 * result + (language == null ? 0 : language.hashCode());
    result = 31 * result + (name == null ? 0 : name.hashCode());
    result = 31 * result + (label == null ? 0 : label.hashCode());
    result = 31 * result + streamType;
    result = 31 * result + (subtitleUri == null ? 0 : subtitleUri.hashCode());
    result = 31 * result + (uri == null ? 0 : uri.hashCode());
    result = 31 * result + (drmLicenseUrl == null ? 0 : drmLicenseUrl.hashCode());
    result = 31 * result + (drmKeyRequestProperties == null ? 0 : drmKeyRequestProperties.hashCode());
    result = 31 * result + (mediaId == null ? 0 : mediaId.hashCode());
    result = 31 * result + (drmScheme == null ? 0 : drmScheme.hashCode());
    return result;
  }
}
