// Stand-in for the game engine runtime: the engine's link back to its host. The engine here
// calls none of its members, so it asks for none.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
