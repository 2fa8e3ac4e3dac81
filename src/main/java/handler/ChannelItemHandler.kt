package handler

import android.os.*

class ChannelItemHandler : Handler(Looper.getMainLooper())
