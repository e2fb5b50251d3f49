// Stand-in for the result of a Mobile Ads load.
package results;

public interface AdResult {
}
