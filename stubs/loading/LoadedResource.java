package loading;

/**
 * Stand-in for Glide's loaded resource type as the app's transcoder names it (no public form under
 * this name in Glide 4.11).
 */
public interface LoadedResource {
}
