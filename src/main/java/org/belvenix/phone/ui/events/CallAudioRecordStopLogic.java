/*
 * On a hang-up event, shows a 录音结束 bubble for the channel's call whenever its 录音状态 is anything but
 * 已停止; the recording state itself is not changed here.
 */
package org.belvenix.phone.ui.events;

import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.HangUpListener;

import unnamed.PhoneTextBuilder;

/**
 * 录音停止
 */
public class CallAudioRecordStopLogic implements HangUpListener{

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType,
			ChannelDevice channel, MessagePackage msgPkg) {
		ChannelStatus status = channel.get通道状态();
		// A channel without a status has no call to report on, so nothing is shown.
		if(status==null)
			return;
		// Goes through CallAudioRecordingLogic.showBubble, so no bubble appears while 来电去电 is
		// still null.
		if(status.get录音状态()!=LuYinZhuangTai.已停止){
			CallAudioRecordingLogic.showBubble(status, "录音结束",PhoneTextBuilder.build(channel, status.get对方电话号码()));
		}
	}

	
	
}
