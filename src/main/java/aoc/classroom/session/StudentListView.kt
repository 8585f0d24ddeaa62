package aoc.classroom.session

import android.graphics.Rect

class StudentListView {



    /**
     * Mutes or unmutes a student's stream only when no part of the root view is visible on screen.
     */
    class VisibilityCallback(private val item: AudioVideoView, private val list: StudentListView) : AudioVideoView.AudioStateListener{
        override fun onChanged(visible: Boolean) {
            val bounds = Rect()
            // Null when the view is not inflated; a null result never equals false, so nothing
            // changes.
            val visibleRect = item.rootView?.getLocalVisibleRect(bounds)
            if (visible) {
                if (visibleRect == false) {
                    list.unmuteStreamById(item.userModel.sessionId)
                }
            } else {
                if (visibleRect == false) {
                    list.muteStreamById(item.userModel.sessionId)
                }
            }
        }

    }
}
