package options;

/**
 * Stand-in for Glide's load options as the app's transcoder names them (no public form under this
 * name in Glide 4.11).
 */
public class LoadOptions {
}
