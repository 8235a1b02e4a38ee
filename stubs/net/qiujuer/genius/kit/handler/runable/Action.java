package net.qiujuer.genius.kit.handler.runable;

/**
 * Stand-in for the Genius kit: a piece of work with no result.
 */
public interface Action {
    void call();
}
