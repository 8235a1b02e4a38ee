// Stand-in for the Genius kit library (net.qiujuer.genius.kit), written from the app's calls.
package net.qiujuer.genius.kit.handler.runable;

/**
 * A piece of work with no argument and no result.
 */
public interface Action {
    void call();
}
