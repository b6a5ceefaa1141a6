/*
 * Drives recording while a call is in the talking state. Each event moves the recording one step:
 * stopped to started, paused to started, or started to paused. It does so only when the channel's
 * record mode allows this call. Outgoing calls on a channel with a start delay begin on a
 * background thread after that delay, and only if the line is still off-hook.
 */
package org.garrobex.event.logic;

import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.enums.EAutoRecord;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.LuYinAction;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.TalkingListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.velraria.cc301.hal.ZpDef;

import unnamed.CallRecorder;

public class CallAudioRecordingLogic implements TalkingListener {
	private static Logger logger = LoggerFactory.getLogger(CallAudioRecordingLogic.class);
	
	public CallAudioRecordingLogic() { }
	
	// 通话中，控制录音
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, final ChannelDevice channel, MessagePackage msgPkg) {
		
		final ChannelStatus status = channel.get通道状态();
		
		// The delay applies only to outgoing calls. Incoming calls, or a missing status, get 0 and
		// are handled at once.
		int delayMs = (status != null && status.get来电去电() == LaiDianQuDian.去电 
				? channel.get录音延迟启动毫秒数() : 0);
		
		// Only a fresh start is delayed. A pause or resume on a call whose recording already began
		// always runs immediately.
		if(delayMs > 0 && status.get录音状态() == LuYinZhuangTai.已停止) {
			new Thread() {
				@Override
				public void run() {
					// 延迟的单位为毫秒
					try { Thread.sleep(delayMs); } catch (InterruptedException e) { e.printStackTrace(); }
					// Checked after the sleep, so a call hung up during the delay never starts
					// recording.
					if(status.is已摘机()) {
						try {
							controlRecording(channel);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}.start();
		} else {
			try {
				controlRecording(channel);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/*
	 * 决定 开始录音 或 暂停录音 或 恢复录音
	 */
	private static void controlRecording(ChannelDevice channel) throws Exception {
		ChannelStatus status = channel.get通道状态();
		
		// Recording is allowed when the mode is automatic, or manual with recording switched on,
		// or outgoing-only on an outgoing call, or incoming-only on an incoming call.
		if(status != null && status.is通话中() 
				&& (
					channel.get录音方式() == EAutoRecord.自动录音
					|| (channel.get录音方式() == EAutoRecord.手动录音 && channel.is开启录音())
					|| (status.get来电去电() == LaiDianQuDian.去电 && channel.get录音方式() == EAutoRecord.去电录音)
					|| (status.get来电去电() == LaiDianQuDian.来电 && channel.get录音方式() == EAutoRecord.来电录音)
					)) {
			
			// Every action here uses 8 kHz 8-bit PCM WAV and passes no audio quality or URL,
			// unlike the stop on hang-up.
			int recFmt = ZpDef.BRI_WAV_FORMAT_PCM8K8B;
			
			int recHandle = status.get录音句柄();
			
			// The status is updated only after CallRecorder returns. If it throws, the state is
			// left as it was and the next event retries the same action.
			if(status.get录音状态() == LuYinZhuangTai.已停止) {
				CallRecorder.execute(channel, LuYinAction.开始, recHandle, recFmt, channel.get录音文件名(), null, null);
				status.set录音状态(LuYinZhuangTai.已开始);
			} else if(status.get录音状态() == LuYinZhuangTai.已暂停) {
				CallRecorder.execute(channel, LuYinAction.恢复, recHandle, recFmt, channel.get录音文件名(), null, null);
				status.set录音状态(LuYinZhuangTai.已开始);
			} else if(status.get录音状态() == LuYinZhuangTai.已开始) {
				CallRecorder.execute(channel, LuYinAction.暂停, recHandle, recFmt, channel.get录音文件名(), null, null);
				status.set录音状态(LuYinZhuangTai.已暂停);
			}
			logger.info("对通道{}的通话{} -> {}进行录音{}", 
					new Object[] {channel.get通道标识(), channel.get线路号码(), status.get对方电话号码(), status.get录音状态()});
		}
	}
}
