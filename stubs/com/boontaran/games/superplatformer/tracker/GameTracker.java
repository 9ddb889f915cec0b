// Stand-in for the game's tracker interface: the two calls the game makes to its host.
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {
	void trackScreen(int id);
	void trackEvent(int id);
}
