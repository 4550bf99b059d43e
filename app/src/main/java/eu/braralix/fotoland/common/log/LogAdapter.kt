/*
 * Shows log lines in a RecyclerView, each with its message and time, and copies a message to the
 * clipboard on long press. onCreateViewHolder inflates the item layout and passes every holder the
 * same long-click listener. onBindViewHolder fills the holder's views from the entry at that
 * position. The listener looks up its entry by position in that same list.
 */
package eu.braralix.fotoland.common.log

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import eu.braralix.fotoland.R

class LogAdapter(context: Context, logs: List<LogLine>) : RecyclerView.Adapter<LogLineViewHolder>() {

    private val clipLabel = "log_message"
    private val appContext = context
    private val logEntries = logs
    private val layoutInflater = LayoutInflater.from(appContext)

    private val clipboardManager: ClipboardManager =
        appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private val longClickListener: AdapterView.OnItemLongClickListener =
        object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ): Boolean {
                // The position indexes logEntries directly, so it must be the adapter position of
                // the pressed row.
                val clip = ClipData.newPlainText(clipLabel, logEntries[position].message)
                clipboardManager.setPrimaryClip(clip)

                Toast.makeText(appContext, "Message copied to clipboard", Toast.LENGTH_SHORT)
                    .show()
                // Returning true marks the long press as handled.
                return true
            }
        }

    override fun onBindViewHolder(holder: LogLineViewHolder, position: Int) {
        val logLine = logEntries[position]
        // A holder without a message or time view is left unchanged for that field.
        holder.messageView?.text = logLine.message
        holder.timeView?.text = logLine.time
    }

    override fun getItemCount(): Int = logEntries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogLineViewHolder {
        val view = layoutInflater.inflate(R.layout.item_log, parent, false)
        return LogLineViewHolder(view, longClickListener)
    }
}
