package org.brisarex.enums;

/**
 * @Description 云同步消息类型
 */
public enum ECloudMsgType {
    /**
     * Login and logout each have term and cc variants with identical labels; only the constant
     * name tells them apart.
     */
    termReg,//用户登录
    termUnReg,//用户注销
    ccReg,//用户登录
    ccUnReg,//用户注销
    smsSendPkg,//短信包发送
    smsRecvPkg,//短信包接收
    channelOnline,//通道上线
    channelOffLine,//通道掉线
    channelGroupRestart,//重启服务器
    channelGroupShutdown,//服务器关机
    channelGroupParamUpdate,//更新服务器参数
    channelShutdown,//通道关机
    channelParamUpdate,//更新通道参数
    channelStatusUpdate,//更新通道状态
    channelDial,//通道拨号
    channelDialFinish,//通道拨号完成
    channelRecord,//启停通道录音
    channelRecordUpload,//上传通道录音
    channelPing,//通道PING
    fireChannelEvent;//触发通道事件
}
