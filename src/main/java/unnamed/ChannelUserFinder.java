package unnamed;

/**
 * 同ChannelUserLookup.
 */
public class ChannelUserFinder extends ChannelUserLookup {
}
