package org.pritefen.btp;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.pritefen.btp.BtpSubProtocol.AbstractBtpSubProtocol;
import org.pritefen.btp.BtpSubProtocol.ContentType;

/**
 * Builds instances of {@link BtpSubProtocol}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "BtpSubProtocol.AbstractBtpSubProtocol", generator = "Immutables")
@NotThreadSafe
public final class BtpSubProtocolBuilder {
  private static final long INIT_BIT_PROTOCOL_NAME = 0x1L;
  private long initBits = 0x1L;

  private @Nullable String protocolName;
  private @Nullable ContentType contentType;
  private @Nullable byte[] data;

  /**
   * Fill a builder with attribute values from the provided {@code BtpSubProtocol} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final BtpSubProtocolBuilder from(BtpSubProtocol instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code AbstractBtpSubProtocol} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final BtpSubProtocolBuilder from(AbstractBtpSubProtocol instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    long bits = 0;
    if (object instanceof BtpSubProtocol) {
      BtpSubProtocol instance = (BtpSubProtocol) object;
      if ((bits & 0x1L) == 0) {
        data(instance.getData());
        bits |= 0x1L;
      }
      protocolName(instance.getProtocolName());
      if ((bits & 0x2L) == 0) {
        contentType(instance.getContentType());
        bits |= 0x2L;
      }
    }
    if (object instanceof AbstractBtpSubProtocol) {
      AbstractBtpSubProtocol instance = (AbstractBtpSubProtocol) object;
      if ((bits & 0x1L) == 0) {
        data(instance.getData());
        bits |= 0x1L;
      }
      if ((bits & 0x2L) == 0) {
        contentType(instance.getContentType());
        bits |= 0x2L;
      }
    }
  }

  /**
   * Initializes the value for the {@link AbstractBtpSubProtocol#getProtocolName() protocolName} attribute.
   * @param protocolName The value for protocolName 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final BtpSubProtocolBuilder protocolName(String protocolName) {
    this.protocolName = Objects.requireNonNull(protocolName, "protocolName");
    initBits &= ~INIT_BIT_PROTOCOL_NAME;
    return this;
  }

  /**
   * Initializes the value for the {@link AbstractBtpSubProtocol#getContentType() contentType} attribute.
   * @param contentType The value for contentType 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final BtpSubProtocolBuilder contentType(ContentType contentType) {
    this.contentType = Objects.requireNonNull(contentType, "contentType");
    return this;
  }

  /**
   * Initializes the value for the {@link AbstractBtpSubProtocol#getData() data} attribute.
   * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractBtpSubProtocol#getData() data}.</em>
   * @param data The elements for data
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final BtpSubProtocolBuilder data(byte... data) {
    this.data = data.clone();
    return this;
  }

  /**
   * Builds a new {@link AbstractBtpSubProtocol org.pritefen.btp.BtpSubProtocol.AbstractBtpSubProtocol}.
   * @return An immutable instance of AbstractBtpSubProtocol
   * @throws IllegalStateException if any required attributes are missing
   */
  public AbstractBtpSubProtocol build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableBtpSubProtocol(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_PROTOCOL_NAME) != 0) attributes.add("protocolName");
    return "Cannot build BtpSubProtocol, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link BtpSubProtocol}.
   */
  @CheckReturnValue
  @Generated(from = "BtpSubProtocol.AbstractBtpSubProtocol", generator = "Immutables")
  @Immutable
  private static final class ImmutableBtpSubProtocol extends AbstractBtpSubProtocol {
    private final String protocolName;
    private final ContentType contentType;
    private final byte[] data;

    private ImmutableBtpSubProtocol(BtpSubProtocolBuilder builder) {
      this.protocolName = builder.protocolName;
      if (builder.contentType != null) {
        initShim.contentType(builder.contentType);
      }
      if (builder.data != null) {
        initShim.data(builder.data);
      }
      this.contentType = initShim.getContentType();
      this.data = initShim.getData();
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "BtpSubProtocol.AbstractBtpSubProtocol", generator = "Immutables")
    private final class InitShim {
      private byte contentTypeBuildStage = STAGE_UNINITIALIZED;
      private ContentType contentType;

      ContentType getContentType() {
        if (contentTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (contentTypeBuildStage == STAGE_UNINITIALIZED) {
          contentTypeBuildStage = STAGE_INITIALIZING;
          this.contentType = Objects.requireNonNull(ImmutableBtpSubProtocol.super.getContentType(), "contentType");
          contentTypeBuildStage = STAGE_INITIALIZED;
        }
        return this.contentType;
      }

      void contentType(ContentType contentType) {
        this.contentType = contentType;
        contentTypeBuildStage = STAGE_INITIALIZED;
      }

      private byte dataBuildStage = STAGE_UNINITIALIZED;
      private byte[] data;

      byte[] getData() {
        if (dataBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (dataBuildStage == STAGE_UNINITIALIZED) {
          dataBuildStage = STAGE_INITIALIZING;
          this.data = ImmutableBtpSubProtocol.super.getData().clone();
          dataBuildStage = STAGE_INITIALIZED;
        }
        return this.data;
      }

      void data(byte[] data) {
        this.data = data;
        dataBuildStage = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (contentTypeBuildStage == STAGE_INITIALIZING) attributes.add("contentType");
        if (dataBuildStage == STAGE_INITIALIZING) attributes.add("data");
        return "Cannot build BtpSubProtocol, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * @return The value of the {@code protocolName} attribute
     */
    @Override
    public String getProtocolName() {
      return protocolName;
    }

    /**
     * @return The value of the {@code contentType} attribute
     */
    @Override
    public ContentType getContentType() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getContentType()
          : this.contentType;
    }

    /**
     * @return The value of the {@code data} attribute
     */
    @Override
    public byte[] getData() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getData().clone()
          : this.data.clone();
    }

    /**
     * This instance is equal to all instances of {@code ImmutableBtpSubProtocol} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableBtpSubProtocol
          && equalTo((ImmutableBtpSubProtocol) another);
    }

    private boolean equalTo(ImmutableBtpSubProtocol another) {
      return protocolName.equals(another.protocolName)
          && contentType.equals(another.contentType)
          && Arrays.equals(data, another.data);
    }

    /**
     * Computes a hash code from attributes: {@code protocolName}, {@code contentType}, {@code data}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + protocolName.hashCode();
      h += (h << 5) + contentType.hashCode();
      h += (h << 5) + Arrays.hashCode(data);
      return h;
    }
  }
}
