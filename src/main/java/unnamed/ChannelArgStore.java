/*
 * Copies the map's entries onto the status of the channel found by chId, which is how popups later
 * read them. An unknown channel is ignored, and copy errors reach the caller.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.talletra.ChannelDevice;

/**
 * 通道参数: 把对方联系人, 归属地, 运营商等写到该通道的状态上, 桌面提示由此读到它们
 */
public class ChannelArgStore {

	public static void save(String chId, Map<String, Object> args) throws IllegalAccessException,
			InvocationTargetException {
		ChannelDevice channel = DeviceManager.getChannel(chId);
		if (channel != null) {
			MapBeanUtils.copy(args, channel.get通道状态());
		}
	}
}
