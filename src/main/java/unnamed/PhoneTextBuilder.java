/*
 * Builds popup text: the line number, or the channel id when that is blank; then the counterpart
 * number, labelled outgoing or incoming; then the contact name when the status has one.
 */
package unnamed;

import org.apache.commons.lang.StringUtils;
import org.brisarex.enums.LaiDianQuDian;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;

/**
 * 桌面提示的内容: 线路号码, 来电或去电的号码, 知道时加上联系人姓名
 */
public class PhoneTextBuilder {

	public static String build(ChannelDevice channel, String num) {
		ChannelStatus status = channel.get通道状态();
		StringBuilder sb = new StringBuilder("线路: ")
				.append(StringUtils.isNotBlank(channel.get线路号码()) ? channel.get线路号码() : channel.get通道标识());
		// A missing status, or any direction other than outgoing, is labelled incoming; a null
		// number prints as empty.
		sb.append(status != null && status.get来电去电() == LaiDianQuDian.去电 ? "\n去电: " : "\n来电: ")
				.append(StringUtils.defaultString(num));
		if (status != null && StringUtils.isNotBlank(status.get对方联系人())) {
			sb.append("\n姓名: ").append(status.get对方联系人());
		}
		return sb.toString();
	}
}
