/*
 * Handles a recording-start event by showing a bubble chosen by the channel's current 录音状态, then
 * logging the channel identifier, line number, peer number and state. Only the 已停止 case moves the
 * state, to 已开始; the 已暂停 and 已开始 cases show 恢复录音 or 暂停录音 and leave the state as it is. showBubble
 * is also used by CallAudioRecordStopLogic.
 */
package org.belvenix.phone.ui.events;

import org.belvenix.phone.ui.ChromeExplorer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.AudioRecordStartListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.PhoneTextBuilder;

/**
 * 录音进行中
 */
public class CallAudioRecordingLogic implements AudioRecordStartListener{
	private static Logger logger = LoggerFactory.getLogger(CallAudioRecordingLogic.class);

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		ChannelStatus status = channel.get通道状态();
		
		if(status.get录音状态()==LuYinZhuangTai.已停止){
			showBubble(status, "开始录音",PhoneTextBuilder.build(channel, status.get对方电话号码()));
			// The state is set after the bubble, so a later event while 已开始 takes the 暂停录音 branch.
			status.set录音状态(LuYinZhuangTai.已开始);
		}else if(status.get录音状态()==LuYinZhuangTai.已暂停){
			showBubble(status, "恢复录音",PhoneTextBuilder.build(channel, status.get对方电话号码()));
		}else if(status.get录音状态()==LuYinZhuangTai.已开始){
			showBubble(status, "暂停录音",PhoneTextBuilder.build(channel, status.get对方电话号码()));
		}
		// Logs the state as it stands after any update above.
		logger.info("对通道{}的通话{} -> {}进行{}", channel.get通道标识(),channel.get线路号码(), status.get对方电话号码(), status.get录音状态());
		
	}
	
	public static void showBubble(ChannelStatus status, String title, String body){
		// Both directions show the same bubble; a null 来电去电, which is the ChannelStatus default,
		// shows nothing.
		if(status.get来电去电()==LaiDianQuDian.来电){
			ChromeExplorer.show(title, body, true);
		}else if(status.get来电去电()==LaiDianQuDian.去电){
			ChromeExplorer.show(title, body, true);
		}
	}

}
