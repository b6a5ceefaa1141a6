/*
 * Stops an active recording through CallRecorder, then closes the channel through
 * DeviceManager.close. If stopping the recording fails, the error is logged and the close still
 * happens.
 */
package unnamed;

import org.brisarex.enums.LuYinAction;
import org.brisarex.enums.LuYinZhuangTai;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;

/**
 * 释放通道: 停止正在进行的录音, 关闭通道, 记下离线时间, 状态复位
 */
public class DeviceReleaser {
	private static final Logger logger = LoggerFactory.getLogger(DeviceReleaser.class);

	public static void release(ChannelDevice channel) {
		ChannelStatus status = channel.get通道状态();
		// A recording is stopped only when its state is not 已停止 and it holds a positive handle.
		if (status != null && status.get录音状态() != LuYinZhuangTai.已停止 && status.get录音句柄() > 0) {
			try {
				CallRecorder.execute(channel, LuYinAction.停止, status.get录音句柄(), 0, channel.get录音文件名(),
						Licensee.current.getAudioQuality(), Licensee.current.getHttpUrl());
			} catch (Exception e) {
				logger.error("停止录音失败", e);
			}
		}
		DeviceManager.close(channel);
		logger.warn("电话通道{}已释放", channel.get通道标识());
	}
}
