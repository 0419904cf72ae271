package jp.melviria.tracking.android.code;

/**
 * パケット送信のステータスを定義します。
 * 
 *
 */
public enum PacketStatus {
	
	/** 送信する */
	active,
	
	/** 送信しない */
	stop
}
