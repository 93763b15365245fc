package com.zaldadex.upgradelib

import strings.StringDecoder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
class UpgradeCompleteListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        val msg = StringDecoder.decode("", "")
        UpgradeManager.log(msg)
    }

}
