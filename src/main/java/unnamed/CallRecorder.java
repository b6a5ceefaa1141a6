/*
 * Sends start, pause, resume and stop commands for a channel's recording to the telephony driver,
 * and keeps the recording handle and full file path on the channel status. Start builds the file
 * inside the record directory and stores the handle the driver returns. The other actions use the
 * handle passed in, and stop resets the stored handle to -1. A driver result of zero or less
 * raises LogicException. After a successful command, every action except stop fires
 * AudioRecordStartListener.
 */
package unnamed;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.brisarex.LogicException;
import org.brisarex.enums.EAudioQuality;
import org.brisarex.enums.LuYinAction;
import org.renvotor.listener.AudioRecordStartListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.velraria.cc301.hal.ZpDef;
import org.velraria.cc301.hal.ZpIA2DrvImpl;

/**
 * 通话录音: 通过驱动的QNV_RecordFile开始、暂停、恢复、停止录音, 录音句柄记在通道状态上.
 */
public class CallRecorder {
	private static final Logger logger = LoggerFactory.getLogger(CallRecorder.class);

	/**
	 * 执行一个录音指令
	 * 
	 * @param handle
	 *            录音句柄(开始时不用)
	 * @param recParam
	 *            录音格式(ZpDef.BRI_WAV_FORMAT_*), 开始时用
	 * @param fileName
	 *            录音文件名, 存在录音路径下
	 * @param quality
	 *            停止时的声音质量
	 * @param httpUrl
	 *            http录音路径的地址
	 */
	public static void execute(ChannelDevice channel, LuYinAction action, int handle, int recParam, String fileName,
			EAudioQuality quality, String httpUrl) throws Exception {
		ZpIA2DrvImpl drv = DeviceManager.getDriver();
		if (drv == null) {
			throw new LogicException("电话设备没有打开, 无法录音.");
		}
		ChannelStatus status = channel.get通道状态();
		short ch = channel.get通道号();
		int ret;
		switch (action) {
		case 开始:
			File f = new File(getRecordDir(), fileName);
			// Start passes handle 0 together with the format, and a positive return value is the
			// new recording handle.
			ret = drv.QNV_RecordFile(ch, ZpDef.QNV_RECORD_FILE_START, 0, recParam, f.getAbsolutePath());
			if (ret <= 0) {
				throw new LogicException("通道" + channel.get通道标识() + "开始录音失败: " + ret);
			}
			status.set录音句柄(ret);
			status.set录音全路径(f.getAbsolutePath());
			break;
		case 暂停:
			ret = drv.QNV_RecordFile(ch, ZpDef.QNV_RECORD_FILE_PAUSE, handle, 0, null);
			break;
		case 恢复:
			ret = drv.QNV_RecordFile(ch, ZpDef.QNV_RECORD_FILE_RESUME, handle, 0, null);
			break;
		// Any action other than 开始, 暂停 and 恢复 is sent as stop.
		default:
			ret = drv.QNV_RecordFile(ch, ZpDef.QNV_RECORD_FILE_STOP, handle, 0, null);
			// The handle is cleared before the result is checked, so a failed stop still leaves -1
			// on the status.
			status.set录音句柄(-1);
			logger.info("通道{}录音结束: {}", channel.get通道标识(), status.get录音全路径());
			break;
		}
		if (ret <= 0) {
			throw new LogicException("通道" + channel.get通道标识() + "录音指令" + action + "失败: " + ret);
		}
		if (action != LuYinAction.停止) {
			// 录音状态改变之前告知桌面(开始/恢复/暂停录音)
			EventManager.fire(System.currentTimeMillis(), AudioRecordStartListener.class, channel, null);
		}
	}

	/**
	 * 录音路径: 个人设置中的本地录音路径, 未设置或不是本地路径时为&lt;appHome&gt;/record
	 */
	private static File getRecordDir() {
		String path = Licensee.current == null ? "" : Licensee.current.getRecordPath();
		// A path containing "://" is replaced by an empty string, and so is a missing
		// Licensee.current. FileDownloadUtils.normalizePath then turns the path into the directory
		// used.
		return new File(FileDownloadUtils.normalizePath(StringUtils.contains(path, "://") ? "" : path));
	}
}
