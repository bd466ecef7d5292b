/*
 * Makes java.net.HttpCookie, which is not Serializable, storable through Java serialization.
 * writeObject writes its attributes by hand, and readObject rebuilds a new cookie from them.
 * getCookie returns the rebuilt cookie after deserialization and the wrapped one otherwise.
 */
package com.syvarex.android.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Transient and final, so default serialization skips it and a deserialized instance holds
     * null here; deserializedCookie takes its place.
     */
    private transient final HttpCookie originalCookie;

    private transient HttpCookie deserializedCookie;

    public SerializableHttpCookie(HttpCookie originalCookie){
        this.originalCookie = originalCookie;
    }

    /**
     * Attributes are read back by position, so this order must match readObject exactly. Only
     * these eleven attributes survive a round trip.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(originalCookie.getName());
        out.writeObject(originalCookie.getValue());
        out.writeObject(originalCookie.getComment());
        out.writeObject(originalCookie.getCommentURL());
        out.writeObject(originalCookie.getDomain());
        out.writeLong(originalCookie.getMaxAge());
        out.writeObject(originalCookie.getPath());
        out.writeObject(originalCookie.getPortlist());
        out.writeInt(originalCookie.getVersion());
        out.writeBoolean(originalCookie.getSecure());
        out.writeBoolean(originalCookie.getDiscard());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        String name = (String) in.readObject();
        String value = (String) in.readObject();

        // HttpCookie's constructor throws IllegalArgumentException for a name that is not a valid
        // cookie token, which aborts deserialization.
        deserializedCookie = new HttpCookie(name, value);

        deserializedCookie.setComment((String) in.readObject());
        deserializedCookie.setCommentURL((String) in.readObject());
        deserializedCookie.setDomain((String) in.readObject());
        deserializedCookie.setMaxAge(in.readLong());
        deserializedCookie.setPath((String) in.readObject());
        deserializedCookie.setPortlist((String) in.readObject());
        deserializedCookie.setVersion(in.readInt());
        deserializedCookie.setSecure(in.readBoolean());
        deserializedCookie.setDiscard(in.readBoolean());

    }

    /**
     * deserializedCookie is set only by readObject, so a freshly constructed wrapper returns the
     * cookie it was given.
     */
    public HttpCookie getCookie(){
        HttpCookie cookie = originalCookie;
        if (deserializedCookie != null)
            cookie = deserializedCookie;
        return cookie;
    }
}
