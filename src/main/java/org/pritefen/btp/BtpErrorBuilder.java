package org.pritefen.btp;

import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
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

/**
 * Builds instances of type {@link BtpError}. Initialize attributes and then invoke the
 * {@link #build()}
 * method to create an immutable instance.
 *
 * <p>Builder is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.
 *
 * @see BtpError
 */
@Generated(from = "BtpError.AbstractBtpError", generator = "Immutables")
@NotThreadSafe
@ParametersAreNonnullByDefault
public final class BtpErrorBuilder {
  private static final long INIT_BIT_REQUEST_ID = 0x1L;
  private static final long INIT_BIT_ERROR_CODE = 0x2L;
  private long initBits = 0x3L;

  private long requestId;
  private @Nullable BtpErrorCode errorCode;
  private @Nullable Instant triggeredAt;
  private @Nullable byte[] errorData;
  private @Nullable BtpSubProtocols subProtocols;

  /**
   * Fill a builder with attribute values from the provided {@code BtpPacket} instance. Regular
   * attribute values will be replaced with those from the given instance. Absent optional values
   * will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder from(BtpPacket instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code BtpError.AbstractBtpError}
   * instance. Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder from(BtpError.AbstractBtpError instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code BtpError} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder from(BtpError instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    long bits = 0;
    if (object instanceof BtpPacket) {
      BtpPacket instance = (BtpPacket) object;
      if ((bits & 0x1L) == 0) {
        subProtocols(instance.getSubProtocols());
        bits |= 0x1L;
      }
      requestId(instance.getRequestId());
    }
    if (object instanceof BtpError.AbstractBtpError) {
      BtpError.AbstractBtpError instance = (BtpError.AbstractBtpError) object;
      if ((bits & 0x1L) == 0) {
        subProtocols(instance.getSubProtocols());
        bits |= 0x1L;
      }
      if ((bits & 0x4L) == 0) {
        errorData(instance.getErrorData());
        bits |= 0x4L;
      }
      if ((bits & 0x2L) == 0) {
        triggeredAt(instance.getTriggeredAt());
        bits |= 0x2L;
      }
    }
    if (object instanceof BtpError) {
      BtpError instance = (BtpError) object;
      errorCode(instance.getErrorCode());
      if ((bits & 0x4L) == 0) {
        errorData(instance.getErrorData());
        bits |= 0x4L;
      }
      if ((bits & 0x2L) == 0) {
        triggeredAt(instance.getTriggeredAt());
        bits |= 0x2L;
      }
    }
  }

  /**
   * Initializes the value for the
   * {@link BtpPacket#getRequestId() requestId} attribute.
   * @param requestId The value for requestId 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder requestId(long requestId) {
    this.requestId = requestId;
    initBits &= ~INIT_BIT_REQUEST_ID;
    return this;
  }

  /**
   * Initializes the value for the
   * {@link BtpError#getErrorCode() errorCode} attribute.
   * @param errorCode The value for errorCode 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder errorCode(BtpErrorCode errorCode) {
    this.errorCode = Objects.requireNonNull(errorCode, "errorCode");
    initBits &= ~INIT_BIT_ERROR_CODE;
    return this;
  }

  /**
   * Initializes the value for the
   * {@link BtpError#getTriggeredAt() triggeredAt} attribute.
   * @param triggeredAt The value for triggeredAt 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder triggeredAt(Instant triggeredAt) {
    this.triggeredAt = Objects.requireNonNull(triggeredAt, "triggeredAt");
    return this;
  }

  /**
   * Initializes the value for the
   * {@link BtpError#getErrorData() errorData} attribute.
   * @param errorData The value for errorData 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder errorData(byte... errorData) {
    this.errorData = errorData.clone();
    return this;
  }

  /**
   * Initializes the value for the
   * {@link BtpPacket#getSubProtocols() subProtocols} attribute.
   * @param subProtocols The value for subProtocols 
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpErrorBuilder subProtocols(BtpSubProtocols subProtocols) {
    this.subProtocols = Objects.requireNonNull(subProtocols, "subProtocols");
    return this;
  }

  /**
   * Builds a new {@link BtpError.AbstractBtpError BtpError}.
   * @return An immutable instance of BtpError
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public BtpError.AbstractBtpError build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new BtpErrorBuilder.ImmutableBtpError(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
    if ((initBits & INIT_BIT_ERROR_CODE) != 0) attributes.add("errorCode");
    return "Cannot build BtpError, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link BtpError}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code BtpErrorBuilder}.
   */
  @Generated(from = "BtpError.AbstractBtpError", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  private static final class ImmutableBtpError extends BtpError.AbstractBtpError {
    private final long requestId;
    private final BtpErrorCode errorCode;
    private final transient BtpMessageType type;
    private final Instant triggeredAt;
    private final byte[] errorData;
    private final BtpSubProtocols subProtocols;

    private ImmutableBtpError(BtpErrorBuilder builder) {
      this.requestId = builder.requestId;
      this.errorCode = builder.errorCode;
      if (builder.triggeredAt != null) {
        initShim.triggeredAt(builder.triggeredAt);
      }
      if (builder.errorData != null) {
        initShim.errorData(builder.errorData);
      }
      if (builder.subProtocols != null) {
        initShim.subProtocols(builder.subProtocols);
      }
      this.type = initShim.getType();
      this.triggeredAt = initShim.getTriggeredAt();
      this.errorData = initShim.getErrorData();
      this.subProtocols = initShim.getSubProtocols();
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "BtpError.AbstractBtpError", generator = "Immutables")
    private final class InitShim {
      private byte typeBuildStage = STAGE_UNINITIALIZED;
      private BtpMessageType type;

      BtpMessageType getType() {
        if (typeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (typeBuildStage == STAGE_UNINITIALIZED) {
          typeBuildStage = STAGE_INITIALIZING;
          this.type = Objects.requireNonNull(ImmutableBtpError.super.getType(), "type");
          typeBuildStage = STAGE_INITIALIZED;
        }
        return this.type;
      }

      private byte triggeredAtBuildStage = STAGE_UNINITIALIZED;
      private Instant triggeredAt;

      Instant getTriggeredAt() {
        if (triggeredAtBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (triggeredAtBuildStage == STAGE_UNINITIALIZED) {
          triggeredAtBuildStage = STAGE_INITIALIZING;
          this.triggeredAt = Objects.requireNonNull(ImmutableBtpError.super.getTriggeredAt(), "triggeredAt");
          triggeredAtBuildStage = STAGE_INITIALIZED;
        }
        return this.triggeredAt;
      }

      void triggeredAt(Instant triggeredAt) {
        this.triggeredAt = triggeredAt;
        triggeredAtBuildStage = STAGE_INITIALIZED;
      }

      private byte errorDataBuildStage = STAGE_UNINITIALIZED;
      private byte[] errorData;

      byte[] getErrorData() {
        if (errorDataBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (errorDataBuildStage == STAGE_UNINITIALIZED) {
          errorDataBuildStage = STAGE_INITIALIZING;
          this.errorData = ImmutableBtpError.super.getErrorData().clone();
          errorDataBuildStage = STAGE_INITIALIZED;
        }
        return this.errorData;
      }

      void errorData(byte[] errorData) {
        this.errorData = errorData;
        errorDataBuildStage = STAGE_INITIALIZED;
      }

      private byte subProtocolsBuildStage = STAGE_UNINITIALIZED;
      private BtpSubProtocols subProtocols;

      BtpSubProtocols getSubProtocols() {
        if (subProtocolsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (subProtocolsBuildStage == STAGE_UNINITIALIZED) {
          subProtocolsBuildStage = STAGE_INITIALIZING;
          this.subProtocols = Objects.requireNonNull(ImmutableBtpError.super.getSubProtocols(), "subProtocols");
          subProtocolsBuildStage = STAGE_INITIALIZED;
        }
        return this.subProtocols;
      }

      void subProtocols(BtpSubProtocols subProtocols) {
        this.subProtocols = subProtocols;
        subProtocolsBuildStage = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (typeBuildStage == STAGE_INITIALIZING) attributes.add("type");
        if (triggeredAtBuildStage == STAGE_INITIALIZING) attributes.add("triggeredAt");
        if (errorDataBuildStage == STAGE_INITIALIZING) attributes.add("errorData");
        if (subProtocolsBuildStage == STAGE_INITIALIZING) attributes.add("subProtocols");
        return "Cannot build BtpError, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * @return The value of the {@code requestId} attribute
     */
    @Override
    public long getRequestId() {
      return requestId;
    }

    /**
     * @return The value of the {@code errorCode} attribute
     */
    @Override
    public BtpErrorCode getErrorCode() {
      return errorCode;
    }

    /**
     * A constant BTP packet type for this implementation.
     * @return A fixed BTP packet type for this {@code interface}.
     */
    @Override
    public BtpMessageType getType() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getType()
          : this.type;
    }

    /**
     * @return The value of the {@code triggeredAt} attribute
     */
    @Override
    public Instant getTriggeredAt() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getTriggeredAt()
          : this.triggeredAt;
    }

    /**
     * A BTP error data payload.
     * @return A clone of the {@code errorData} attribute
     */
    @Override
    public byte[] getErrorData() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getErrorData().clone()
          : this.errorData.clone();
    }

    /**
     * @return The value of the {@code subProtocols} attribute
     */
    @Override
    public BtpSubProtocols getSubProtocols() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getSubProtocols()
          : this.subProtocols;
    }

    /**
     * This instance is equal to all other instances of {@code BtpError} that have equal attribute
     * values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableBtpError
          && equalTo((ImmutableBtpError) another);
    }

    private boolean equalTo(ImmutableBtpError another) {
      return requestId == another.requestId
          && errorCode.equals(another.errorCode)
          && type.equals(another.type)
          && triggeredAt.equals(another.triggeredAt)
          && Arrays.equals(errorData, another.errorData)
          && subProtocols.equals(another.subProtocols);
    }

    /**
     * Computes a hash code from attributes: {@code requestId}, {@code errorCode}, {@code type},
     * {@code triggeredAt}, {@code errorData}, {@code subProtocols}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Longs.hashCode(requestId);
      h += (h << 5) + errorCode.hashCode();
      h += (h << 5) + type.hashCode();
      h += (h << 5) + triggeredAt.hashCode();
      h += (h << 5) + Arrays.hashCode(errorData);
      h += (h << 5) + subProtocols.hashCode();
      return h;
    }

  }
}
