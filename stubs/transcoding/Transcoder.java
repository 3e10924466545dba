package transcoding;

import loading.LoadedResource;
import options.LoadOptions;

/**
 * Stand-in for Glide's resource transcoder as the app names it (no public form under this name in
 * Glide 4.11): turns a loaded resource into another under the given options.
 */
public interface Transcoder {
    LoadedResource onWindowInsets(LoadedResource resource, LoadOptions options);
}
