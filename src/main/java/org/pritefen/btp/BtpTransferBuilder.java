package org.pritefen.btp;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.common.primitives.UnsignedLong;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.pritefen.btp.BtpTransfer.AbstractBtpTransfer;

/**
 * Builds instances of {@link BtpTransfer}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "BtpTransfer.AbstractBtpTransfer", generator = "Immutables")
@NotThreadSafe
public final class BtpTransferBuilder {
  private static final long INIT_BIT_REQUEST_ID = 0x1L;
  private static final long INIT_BIT_AMOUNT = 0x2L;
  private long initBits = 0x3L;

  private long requestId;
  private @Nullable BtpSubProtocols subProtocols;
  private @Nullable UnsignedLong amount;

  /**
   * Fill a builder with attribute values from the provided {@code BtpPacket} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder from(BtpPacket instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code BtpTransfer} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder from(BtpTransfer instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code AbstractBtpTransfer} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder from(AbstractBtpTransfer instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    if (object instanceof BtpPacket) {
      BtpPacket instance = (BtpPacket) object;
      subProtocols(instance.getSubProtocols());
      requestId(instance.getRequestId());
    }
    if (object instanceof BtpTransfer) {
      BtpTransfer instance = (BtpTransfer) object;
      amount(instance.getAmount());
    }
  }

  /**
   * Initializes the value for the {@link AbstractBtpTransfer#getRequestId() requestId} attribute.
   *
   * @param requestId The value for requestId
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder requestId(long requestId) {
    this.requestId = requestId;
    initBits &= ~INIT_BIT_REQUEST_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link AbstractBtpTransfer#getSubProtocols() subProtocols} attribute.
   *
   * @param subProtocols The value for subProtocols
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder subProtocols(BtpSubProtocols subProtocols) {
    this.subProtocols = Objects.requireNonNull(subProtocols, "subProtocols");
    return this;
  }

  /**
   * Initializes the value for the {@link AbstractBtpTransfer#getAmount() amount} attribute.
   *
   * @param amount The value for amount
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpTransferBuilder amount(UnsignedLong amount) {
    this.amount = Objects.requireNonNull(amount, "amount");
    initBits &= ~INIT_BIT_AMOUNT;
    return this;
  }

  /**
   * Builds a new {@link AbstractBtpTransfer org.pritefen.btp.BtpTransfer.AbstractBtpTransfer}.
   *
   * @return An immutable instance of AbstractBtpTransfer
   * @throws IllegalStateException if any required attributes are missing
   */
  public AbstractBtpTransfer build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableBtpTransfer(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
    if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
    return "Cannot build BtpTransfer, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link BtpTransfer}.
   */
  @CheckReturnValue
  @Generated(from = "BtpTransfer.AbstractBtpTransfer", generator = "Immutables")
  @Immutable
  private static final class ImmutableBtpTransfer extends AbstractBtpTransfer {
    private final long requestId;
    private final BtpSubProtocols subProtocols;
    private final UnsignedLong amount;
    private final transient BtpMessageType type;

    private ImmutableBtpTransfer(BtpTransferBuilder builder) {
      this.requestId = builder.requestId;
      this.amount = builder.amount;
      if (builder.subProtocols != null) {
        initShim.subProtocols(builder.subProtocols);
      }
      this.subProtocols = initShim.getSubProtocols();
      this.type = initShim.getType();
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "BtpTransfer.AbstractBtpTransfer", generator = "Immutables")
    private final class InitShim {
      private byte subProtocolsBuildStage = STAGE_UNINITIALIZED;
      private BtpSubProtocols subProtocols;

      BtpSubProtocols getSubProtocols() {
        if (subProtocolsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (subProtocolsBuildStage == STAGE_UNINITIALIZED) {
          subProtocolsBuildStage = STAGE_INITIALIZING;
          this.subProtocols = Objects.requireNonNull(ImmutableBtpTransfer.super.getSubProtocols(), "subProtocols");
          subProtocolsBuildStage = STAGE_INITIALIZED;
        }
        return this.subProtocols;
      }

      void subProtocols(BtpSubProtocols subProtocols) {
        this.subProtocols = subProtocols;
        subProtocolsBuildStage = STAGE_INITIALIZED;
      }

      private byte typeBuildStage = STAGE_UNINITIALIZED;
      private BtpMessageType type;

      BtpMessageType getType() {
        if (typeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (typeBuildStage == STAGE_UNINITIALIZED) {
          typeBuildStage = STAGE_INITIALIZING;
          this.type = Objects.requireNonNull(ImmutableBtpTransfer.super.getType(), "type");
          typeBuildStage = STAGE_INITIALIZED;
        }
        return this.type;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (subProtocolsBuildStage == STAGE_INITIALIZING) attributes.add("subProtocols");
        if (typeBuildStage == STAGE_INITIALIZING) attributes.add("type");
        return "Cannot build BtpTransfer, attribute initializers form cycle " + attributes;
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
     * @return The value of the {@code amount} attribute
     */
    @Override
    public UnsignedLong getAmount() {
      return amount;
    }

    /**
     * @return The derived value of the {@code type} attribute
     */
    @Override
    public BtpMessageType getType() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getType()
          : this.type;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableBtpTransfer} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableBtpTransfer
          && equalTo((ImmutableBtpTransfer) another);
    }

    private boolean equalTo(ImmutableBtpTransfer another) {
      return requestId == another.requestId
          && subProtocols.equals(another.subProtocols)
          && amount.equals(another.amount)
          && type.equals(another.type);
    }

    /**
     * Computes a hash code from attributes: {@code requestId}, {@code subProtocols}, {@code amount}, {@code type}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Longs.hashCode(requestId);
      h += (h << 5) + subProtocols.hashCode();
      h += (h << 5) + amount.hashCode();
      h += (h << 5) + type.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code BtpTransfer} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BtpTransfer")
          .omitNullValues()
          .add("requestId", requestId)
          .add("subProtocols", subProtocols)
          .add("amount", amount)
          .add("type", type)
          .toString();
    }
  }
}
