/*
 * Reads and writes a single protobuf message for DataStore and turns unparsable bytes into
 * DataStore's corruption error; one shared object serves the paging keys.
 */
package app.shared.local.storage.data.proto.model

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import java.io.InputStream
import java.io.OutputStream

object PagingKeysSerializer : ProtoSerializer<PagingKeys>(PagingKeys.getDefaultInstance(), PagingKeys::parseFrom)

/** Reads and writes one proto message for a DataStore. */
open class ProtoSerializer<T : MessageLite>(
    override val defaultValue: T,
    private val parse: (InputStream) -> T
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T = try {
        parse(input)
    } catch (e: InvalidProtocolBufferException) {
        // DataStore treats a CorruptionException as damaged data, which a corruption handler can
        // replace; any other exception passes through unchanged.
        throw CorruptionException("Cannot read the stored message", e)
    }

    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)
}
