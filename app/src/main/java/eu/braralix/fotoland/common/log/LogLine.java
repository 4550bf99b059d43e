/*
 * Immutable value object for one stored log row, holding an id, the time text and the message
 * text, with equality based on all three fields.
 */
package eu.braralix.fotoland.common.log;

import kotlin.jvm.internal.Intrinsics;

public final class LogLine {

    private final int id;

    private final String message;

    private final String time;

    /**
     * time and message must be non-null or the Intrinsics checks throw. An id of 0 lets the
     * database assign one on insert.
     */
    public LogLine(int id, String time, String message) {
        super();
        this.id = id;
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.time = time;
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
    }


    public final int getId() {
        return this.id;
    }


    public final String getMessage() {
        return this.message;
    }


    public final String getTime() {
        return this.time;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogLine) {
                LogLine line = (LogLine) other;
                // Two lines are equal only when id, time and message all match. A line read back
                // with its generated id therefore differs from the id-0 line that was inserted.
                if (this.id == line.id && Intrinsics.areEqual(this.time, line.time) && Intrinsics.areEqual(this.message, line.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        // Combines the fields as (id*31 + hash(time))*31 + hash(message). For example, id 2 gives
        // 62 before the time hash is added.
        int result = this.id * 31;
        String time = this.time;
        int withTime = (result + (time != null ? time.hashCode() : 0)) * 31;
        String message = this.message;
        return withTime + (message != null ? message.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "LogLine(id=" + this.id + ", time=" + this.time + ", message=" + this.message + ")";
    }
}
