package com.alvivel.android.aoc.model.obj

import java.util.Date

/**
 * Sealed, so the when blocks in CActivitys stay exhaustive; a new subclass must be added to type,
 * value and name.
 */
sealed class CActivity

/**
 * Date payloads are formatted by DateFormatter in value(); string payloads are sent unchanged.
 */
class ROOM_JOIN_CHANNEL(val value: Date) : CActivity()
class ROOM_LEAVE_CHANNEL(val value: Date) : CActivity()
class ROOM_AUDIO_STATUS(val value: String) : CActivity()
class SYSTEM_CPU_USAGE(val value: String) : CActivity()
class SYSTEM_FREE_MEMORY(val value: String) : CActivity()
class SYSTEM_HEART_BEAT(val value: Date) : CActivity()
class USER_OPEN_APP(val value: Date) : CActivity()
class USER_CLOSE_APP(val value: Date) : CActivity()
class USER_SWITCH_NETWORK(val value: String) : CActivity()
class DEVICE_IP(val value: String) : CActivity()
class DEVICE_TYPE(val value: String) : CActivity()
class DEVICE_OS(val value: String) : CActivity()
class DEVICE_MODEL(val value: String) : CActivity()
class DEVICE_NETWORK(val value: String) : CActivity()
