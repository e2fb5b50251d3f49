package ads.bridge;

/**
 * Declares no members; implementers need only AdCallback's methods.
 */
@Deprecated
public interface LegacyAdCallback extends AdCallback {
}
