// Stand-in for the Mobile Ads error reporter: report records an error under a name.
package adsruntime;

public interface ErrorReporter {
    void report(String name, Throwable error);
}
