package com.zaldadex.upgradelib

import strings.StringDecoder
import y8.OnCompleteListener
import y8.Task

class UpgradeCompleteListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        val msg = StringDecoder.decode("", "")
        UpgradeManager.log(msg)
    }

}
