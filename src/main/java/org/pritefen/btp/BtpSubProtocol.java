package org.pritefen.btp;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

import org.immutables.value.Value;
import org.pritefen.core.Immutable;

/**
 * One sub-protocol entry of a BTP packet: a named protocol, the content type of its data, and
 * the data.
 */
public interface BtpSubProtocol {

  /**
   * The name of the sub-protocol.
   */
  String getProtocolName();

  /**
   * The content type of {@link #getData()}.
   */
  ContentType getContentType();

  /**
   * The data of this entry.
   */
  byte[] getData();

  /**
   * The content types of sub-protocol data that BTP defines.
   */
  enum ContentType {
    MIME_APPLICATION_OCTET_STREAM,
    MIME_TEXT_PLAIN_UTF8,
    MIME_APPLICATION_JSON
  }

  /**
   * An abstract, immutable implementation of {@link BtpSubProtocol}.
   */
  @Immutable
  abstract class AbstractBtpSubProtocol implements BtpSubProtocol {

    /**
     * Defaults to application/octet-stream.
     */
    @Value.Default
    @Override
    public ContentType getContentType() {
      return ContentType.MIME_APPLICATION_OCTET_STREAM;
    }

    /**
     * Defaults to no data.
     */
    @Value.Default
    @Override
    public byte[] getData() {
      return new byte[0];
    }

    /**
     * Prints the immutable value {@code BtpSubProtocol} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BtpSubProtocol")
          .add("protocolName", getProtocolName())
          .add("contentType", getContentType())
          .add("data", Arrays.toString(getData()))
          .toString();
    }
  }
}
