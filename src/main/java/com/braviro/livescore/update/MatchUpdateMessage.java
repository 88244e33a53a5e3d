package com.braviro.livescore.update;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MatchUpdateMessage
{
  static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor updateContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable updateContentFieldAccessorTable;
  private static final Descriptors.Descriptor eventDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;
  private static final Descriptors.Descriptor newContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable newContentFieldAccessorTable;
  private static final Descriptors.Descriptor removeContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable removeContentFieldAccessorTable;
  private static final Descriptors.Descriptor stateChangeContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable stateChangeContentFieldAccessorTable;
  private static final Descriptors.Descriptor teamChangeContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable teamChangeContentFieldAccessorTable;
  private static final Descriptors.Descriptor oddsChangeContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable oddsChangeContentFieldAccessorTable;
  private static final Descriptors.Descriptor startTimeChangeContentDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable startTimeChangeContentFieldAccessorTable;

  // Builds the file descriptor from the serialized proto definition.
  static
  {
    String[] descriptorData = {"\n\u0014update_content.proto\u0012\u000fgoogle.protobuf\u001a\fleague.proto\u001a\u000bmatch.proto\u001a\u000fodds_kind.proto\u001a\u0010odds_value.proto\u001a\rcountry.proto\"\u00ea\t\n\rUpdateContent\u0012\u0013\n\u000bupdate_time\u0018\u0001 \u0001(\u0003\u0012\u0015\n\ris_remove_all\u0018\u0002 \u0001(\b\u00124\n\u0006events\u0018\u0003 \u0003(\u000b2$.google.protobuf.UpdateContent.Event\u0012\u0010\n\u0004date\u0018\u0004 \u0001(\tB\u0002\u0018\u0001\u001a\u00e4\b\n\u0005Event\u00127\n\u0004kind\u0018\u0001 \u0001(\u000e2).google.protobuf.UpdateContent.Event.Kind\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\f\u0012\u0012\n\nevent_time\u0018\u0003 \u0001(\u0003\u001a\u0098\u0001\n\nNewContent\u0012+\n\u000bnew_matches\u0018\u0001 \u0003(\u000b2\u0016.google.",
        "protobuf.Match\u0012,\n\u000bnew_leagues\u0018\u0002 \u0003(\u000b2\u0017.google.protobuf.League\u0012/\n\rnew_countries\u0018\u0003 \u0003(\u000b2\u0018.google.protobuf.Country\u001a)\n\rRemoveContent\u0012\u0018\n\u0010remove_match_ids\u0018\u0001 \u0003(\u0005\u001a@\n\u0012StateChangeContent\u0012\u0010\n\bmatch_id\u0018\u0001 \u0001(\u0005\u0012\u0018\n\u0010match_state_code\u0018\u0002 \u0001(\u0011\u001a\u00c4\u0003\n\u0011TeamChangeContent\u0012\u0010\n\bmatch_id\u0018\u0001 \u0001(\u0005\u0012M\n\u0004kind\u0018\u0002 \u0001(\u000e2?.google.protobuf.UpdateContent.Event.TeamChangeContent.DataKind\u0012\u0012\n\nhome_value\u0018\u0003 \u0001(\f\u0012\u0013\n\u000bguest_value\u0018\u0004 \u0001(\f\u0012X\n\fwhich_change\u0018\u0005 \u0001(\u000e",
        "2B.google.protobuf.UpdateContent.Event.TeamChangeContent.WhichChange\"\u0095\u0001\n\bDataKind\u0012\t\n\u0005SCORE\u0010\0\u0012\u0014\n\u0010FIRST_HALF_SCORE\u0010\u0001\u0012\u0013\n\u000fRED_CARD_NUMBER\u0010\u0002\u0012\u0016\n\u0012YELLOW_CARD_NUMBER\u0010\u0003\u0012\u0017\n\u0013CORNER_KICKS_NUMBER\u0010\u0004\u0012\"\n\u001eFIRST_HALF_CORNER_KICKS_NUMBER\u0010\u0005\"3\n\u000bWhichChange\u0012\u000f\n\u000bUNSPECIFIED\u0010\0\u0012\b\n\u0004HOME\u0010\u0001\u0012\t\n\u0005GUEST\u0010\u0002\u001a\u008d\u0001\n\u0011OddsChangeContent\u0012\u0010\n\bmatch_id\u0018\u0001 \u0001(\u0005\u0012'\n\u0004kind\u0018\u0002 \u0001(\u000e2\u0019.google.protobuf.OddsKind\u0012)\n\u0005value\u0018\u0003 \u0001(\u000b2\u001a.google.protobuf.OddsValue\u0012\u0012\n",
        "\nis_initial\u0018\u0004 \u0001(\b\u001a>\n\u0016StartTimeChangeContent\u0012\u0010\n\bmatch_id\u0018\u0001 \u0001(\u0005\u0012\u0012\n\nstart_time\u0018\u0002 \u0001(\u0003\"^\n\u0004Kind\u0012\u0007\n\u0003NEW\u0010\0\u0012\n\n\u0006REMOVE\u0010\u0001\u0012\t\n\u0005STATE\u0010\u0002\u0012\r\n\tTEAM_DATA\u0010\u0003\u0012\b\n\u0004ODDS\u0010\u0004\u0012\u000e\n\nSTART_TIME\u0010\u0005\u0012\r\n\tDATA_FLAG\u0010\u0006B0\n.com.huaying.websocket.proto.livescore.footballb\u0006proto3"};
    MatchUpdateMessageDescriptorAssigner assigner = new MatchUpdateMessageDescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{TeamInfo.getDescriptor(), MatchProto.getDescriptor(), OddsType.getDescriptor(), OddsLine.getDescriptor(), LeagueInfo.getDescriptor()}, assigner);
    updateContentDescriptor = getDescriptor().getMessageTypes().get(0);
    updateContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(updateContentDescriptor, new String[]{"UpdateTime", "IsRemoveAll", "Events", "Date"});
    eventDescriptor = updateContentDescriptor.getNestedTypes().get(0);
    eventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(eventDescriptor, new String[]{"Kind", "Content", "EventTime"});
    newContentDescriptor = eventDescriptor.getNestedTypes().get(0);
    newContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(newContentDescriptor, new String[]{"NewMatches", "NewLeagues", "NewCountries"});
    removeContentDescriptor = eventDescriptor.getNestedTypes().get(1);
    removeContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(removeContentDescriptor, new String[]{"RemoveMatchIds"});
    stateChangeContentDescriptor = eventDescriptor.getNestedTypes().get(2);
    stateChangeContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(stateChangeContentDescriptor, new String[]{"MatchId", "MatchStateCode"});
    teamChangeContentDescriptor = eventDescriptor.getNestedTypes().get(3);
    teamChangeContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(teamChangeContentDescriptor,
        new String[]{"MatchId", "Kind", "HomeValue", "GuestValue", "WhichChange"});
    oddsChangeContentDescriptor = eventDescriptor.getNestedTypes().get(4);
    oddsChangeContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(oddsChangeContentDescriptor, new String[]{"MatchId", "Kind", "Value", "IsInitial"});
    startTimeChangeContentDescriptor = eventDescriptor.getNestedTypes().get(5);
    startTimeChangeContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(startTimeChangeContentDescriptor, new String[]{"MatchId", "StartTime"});
    TeamInfo.getDescriptor();
    MatchProto.getDescriptor();
    OddsType.getDescriptor();
    OddsLine.getDescriptor();
    LeagueInfo.getDescriptor();
  }

  private MatchUpdateMessage() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(ExtensionRegistry registry)
  {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  public interface UpdateContentOrBuilder extends MessageOrBuilder
  {
    long getUpdateTime();

    boolean getIsRemoveAll();

    List<UpdateContent.Event> getEventsList();

    UpdateContent.Event getEvents(int index);

    int getEventsCount();

    List<? extends UpdateContent.EventOrBuilder> getEventsOrBuilderList();

    UpdateContent.EventOrBuilder getEventsOrBuilder(int index);

    @Deprecated
    String getDate();

    @Deprecated
    ByteString getDateBytes();
  }

  public static final class UpdateContent extends GeneratedMessageV3 implements UpdateContentOrBuilder
  {
    private static final long serialVersionUID = 0L;
    private static final UpdateContent DEFAULT_INSTANCE;
    private static final Parser<UpdateContent> PARSER;
    private int bitField0_;
    public static final int UPDATE_TIME_FIELD_NUMBER = 1;
    private long updateTime;
    public static final int IS_REMOVE_ALL_FIELD_NUMBER = 2;
    private boolean isRemoveAll;
    public static final int EVENTS_FIELD_NUMBER = 3;
    private List<Event> events;
    public static final int DATE_FIELD_NUMBER = 4;
    private volatile Object date;
    private byte memoizedIsInitialized = -1;

    private UpdateContent(GeneratedMessageV3.Builder<?> builder)
    {
      super(builder);
    }

    private UpdateContent()
    {
      this.updateTime = 0L;
      this.isRemoveAll = false;
      this.events = Collections.emptyList();
      this.date = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }

    UpdateContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      this();
      int mutable_bitField0_ = 0;
      boolean done = false;
      try {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
            case 0:
              done = true;
              break;
            case 8:
              this.updateTime = input.readInt64();

              break;
            case 16:
              this.isRemoveAll = input.readBool();

              break;
            case 26:
              if ((mutable_bitField0_ & 0x4) != 4)
              {
                this.events = new ArrayList();
                mutable_bitField0_ |= 4;
              }
              this.events.add((Event)input.readMessage(Event.parser(), extensionRegistry));

              break;
            case 34:
              this.date = input.readStringRequireUtf8();

              break;
            default:
              if (!input.skipField(tag))
                done = true; break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x4) == 4)
        {
          this.events = Collections.unmodifiableList(this.events);
        }

        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return MatchUpdateMessage.updateContentDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return MatchUpdateMessage.updateContentFieldAccessorTable.ensureFieldAccessorsInitialized(UpdateContent.class, Builder.class);
    }

    public long getUpdateTime()
    {
      return this.updateTime;
    }

    public boolean getIsRemoveAll()
    {
      return this.isRemoveAll;
    }

    public List<Event> getEventsList()
    {
      return this.events;
    }

    public List<? extends EventOrBuilder> getEventsOrBuilderList()
    {
      return this.events;
    }

    public int getEventsCount()
    {
      return this.events.size();
    }

    public Event getEvents(int index)
    {
      return (Event)this.events.get(index);
    }

    public EventOrBuilder getEventsOrBuilder(int index)
    {
      return (EventOrBuilder)this.events.get(index);
    }

    @Deprecated
    public String getDate()
    {
      Object ref = this.date;
      if ((ref instanceof String)) {
        return (String)ref;
      }

      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.date = s;
      return s;
    }

    @Deprecated
    public ByteString getDateBytes()
    {
      Object ref = this.date;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.date = b;
        return b;
      }

      return (ByteString)ref;
    }

    @Override
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) {
        return false;
      }

      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (this.updateTime != 0L)
      {
        output.writeInt64(1, this.updateTime);
      }
      if (this.isRemoveAll)
      {
        output.writeBool(2, this.isRemoveAll);
      }
      for (int i = 0; i < this.events.size(); i++)
      {
        output.writeMessage(3, this.events.get(i));
      }
      if (!getDateBytes().isEmpty())
      {
        GeneratedMessageV3.writeString(output, 4, this.date);
      }
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (this.updateTime != 0L)
      {
        size += CodedOutputStream.computeInt64Size(1, this.updateTime);
      }
      if (this.isRemoveAll)
      {
        size += CodedOutputStream.computeBoolSize(2, this.isRemoveAll);
      }

      for (int i = 0; i < this.events.size(); i++)
      {
        size += CodedOutputStream.computeMessageSize(3, this.events.get(i));
      }

      if (!getDateBytes().isEmpty())
      {
        size += GeneratedMessageV3.computeStringSize(4, this.date);
      }
      this.memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
      {
        return true;
      }
      if (!(obj instanceof UpdateContent))
      {
        return super.equals(obj);
      }
      UpdateContent other = (UpdateContent)obj;

      boolean result = true;
      result = result && (getUpdateTime() == other.getUpdateTime());
      result = result && (getIsRemoveAll() == other.getIsRemoveAll());
      result = result && (getEventsList().equals(other.getEventsList()));
      result = result && (getDate().equals(other.getDate()));
      return result;
    }

    @Override
    public int hashCode()
    {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      }
      int hash = 41;
      hash = 19 * hash + getDescriptorForType().hashCode();
      hash = 37 * hash + 1;
      hash = 53 * hash + Internal.hashLong(getUpdateTime());
      hash = 37 * hash + 2;
      hash = 53 * hash + Internal.hashBoolean(getIsRemoveAll());
      if (getEventsCount() > 0) {
        hash = 37 * hash + 3;
        hash = 53 * hash + getEventsList().hashCode();
      }
      hash = 37 * hash + 4;
      hash = 53 * hash + getDate().hashCode();
      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    public static UpdateContent parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (UpdateContent)PARSER.parseFrom(data);
    }

    public static UpdateContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (UpdateContent)PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpdateContent parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (UpdateContent)PARSER.parseFrom(data);
    }

    public static UpdateContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (UpdateContent)PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpdateContent parseFrom(InputStream input)
      throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpdateContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpdateContent parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UpdateContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpdateContent parseFrom(CodedInputStream input)
      throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpdateContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (UpdateContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(UpdateContent prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder()
    {
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static UpdateContent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<UpdateContent> parser() {
      return PARSER;
    }

    public Parser<UpdateContent> getParserForType()
    {
      return PARSER;
    }

    public UpdateContent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    static
    {
      DEFAULT_INSTANCE = new UpdateContent();

      PARSER = new UpdateContentParser();
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MatchUpdateMessage.UpdateContentOrBuilder
    {
      private int bitField0_;
      private long updateTime_;
      private boolean isRemoveAll_;
      private List<MatchUpdateMessage.UpdateContent.Event> events_ = Collections.emptyList();

      private RepeatedFieldBuilderV3<MatchUpdateMessage.UpdateContent.Event, MatchUpdateMessage.UpdateContent.Event.Builder, MatchUpdateMessage.UpdateContent.EventOrBuilder> eventsBuilder_;
      private Object date_ = "";

      public static final Descriptors.Descriptor getDescriptor()
      {
        return MatchUpdateMessage.updateContentDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return MatchUpdateMessage.updateContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.class, Builder.class);
      }

      private Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (MatchUpdateMessage.UpdateContent.alwaysUseFieldBuilders)
          getEventsFieldBuilder();
      }

      public Builder clear()
      {
        super.clear();
        this.updateTime_ = 0L;

        this.isRemoveAll_ = false;

        if (this.eventsBuilder_ == null) {
          this.events_ = Collections.emptyList();
          this.bitField0_ &= -5;
        } else {
          this.eventsBuilder_.clear();
        }
        this.date_ = "";

        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return MatchUpdateMessage.updateContentDescriptor;
      }

      public MatchUpdateMessage.UpdateContent getDefaultInstanceForType() {
        return MatchUpdateMessage.UpdateContent.getDefaultInstance();
      }

      public MatchUpdateMessage.UpdateContent build() {
        MatchUpdateMessage.UpdateContent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MatchUpdateMessage.UpdateContent buildPartial() {
        MatchUpdateMessage.UpdateContent result = new MatchUpdateMessage.UpdateContent(this);
        int from_bitField0_ = this.bitField0_;
        result.updateTime = this.updateTime_;
        result.isRemoveAll = this.isRemoveAll_;
        if (this.eventsBuilder_ == null) {
          if ((this.bitField0_ & 0x4) == 4) {
            this.events_ = Collections.unmodifiableList(this.events_);
            this.bitField0_ &= -5;
          }
          result.events = this.events_;
        }
        else {
          result.events = this.eventsBuilder_.build();
        }
        result.date = this.date_;
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder)super.clone();
      }
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder)super.setField(field, value);
      }
      public Builder clearField(Descriptors.FieldDescriptor field) {
        return (Builder)super.clearField(field);
      }
      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (Builder)super.clearOneof(oneof);
      }
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (Builder)super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder)super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        if ((other instanceof MatchUpdateMessage.UpdateContent))
          return mergeFrom((MatchUpdateMessage.UpdateContent)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(MatchUpdateMessage.UpdateContent other) {
        if (other == MatchUpdateMessage.UpdateContent.getDefaultInstance()) return this;
        if (other.getUpdateTime() != 0L) {
          setUpdateTime(other.getUpdateTime());
        }
        if (other.getIsRemoveAll()) {
          setIsRemoveAll(other.getIsRemoveAll());
        }
        if (this.eventsBuilder_ == null) {
          if (!other.events.isEmpty()) {
            if (this.events_.isEmpty()) {
              this.events_ = other.events;
              this.bitField0_ &= -5;
            } else {
              ensureEventsIsMutable();
              this.events_.addAll(other.events);
            }
            onChanged();
          }
        }
        else if (!other.events.isEmpty())
          if (this.eventsBuilder_.isEmpty()) {
            this.eventsBuilder_.dispose();
            this.eventsBuilder_ = null;
            this.events_ = other.events;
            this.bitField0_ &= -5;
            this.eventsBuilder_ = (MatchUpdateMessage.UpdateContent.alwaysUseFieldBuilders ? getEventsFieldBuilder() : null);
          }
          else
          {
            this.eventsBuilder_.addAllMessages(other.events);
          }
        if (!other.getDate().isEmpty()) {
          this.date_ = other.date;
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        MatchUpdateMessage.UpdateContent parsedMessage = null;
        try {
          parsedMessage = (MatchUpdateMessage.UpdateContent)MatchUpdateMessage.UpdateContent.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MatchUpdateMessage.UpdateContent)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public long getUpdateTime()
      {
        return this.updateTime_;
      }

      public Builder setUpdateTime(long value)
      {
        this.updateTime_ = value;
        onChanged();
        return this;
      }

      public Builder clearUpdateTime() {
        this.updateTime_ = 0L;
        onChanged();
        return this;
      }

      public boolean getIsRemoveAll()
      {
        return this.isRemoveAll_;
      }

      public Builder setIsRemoveAll(boolean value)
      {
        this.isRemoveAll_ = value;
        onChanged();
        return this;
      }

      public Builder clearIsRemoveAll() {
        this.isRemoveAll_ = false;
        onChanged();
        return this;
      }

      private void ensureEventsIsMutable() {
        if ((this.bitField0_ & 0x4) != 4) {
          this.events_ = new ArrayList(this.events_);
          this.bitField0_ |= 4;
        }
      }

      public List<MatchUpdateMessage.UpdateContent.Event> getEventsList() {
        if (this.eventsBuilder_ == null) {
          return Collections.unmodifiableList(this.events_);
        }
        return this.eventsBuilder_.getMessageList();
      }

      public int getEventsCount()
      {
        if (this.eventsBuilder_ == null) {
          return this.events_.size();
        }
        return this.eventsBuilder_.getCount();
      }

      public MatchUpdateMessage.UpdateContent.Event getEvents(int index)
      {
        if (this.eventsBuilder_ == null) {
          return (MatchUpdateMessage.UpdateContent.Event)this.events_.get(index);
        }
        return (MatchUpdateMessage.UpdateContent.Event)this.eventsBuilder_.getMessage(index);
      }

      public Builder setEvents(int index, MatchUpdateMessage.UpdateContent.Event value)
      {
        if (this.eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          this.events_.set(index, value);
          onChanged();
        }
        else {
          this.eventsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setEvents(int index, MatchUpdateMessage.UpdateContent.Event.Builder builderForValue) {
        if (this.eventsBuilder_ == null) {
          ensureEventsIsMutable();
          this.events_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.eventsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addEvents(MatchUpdateMessage.UpdateContent.Event value) {
        if (this.eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          this.events_.add(value);
          onChanged();
        }
        else {
          this.eventsBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addEvents(int index, MatchUpdateMessage.UpdateContent.Event value) {
        if (this.eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          this.events_.add(index, value);
          onChanged();
        }
        else {
          this.eventsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addEvents(MatchUpdateMessage.UpdateContent.Event.Builder builderForValue) {
        if (this.eventsBuilder_ == null) {
          ensureEventsIsMutable();
          this.events_.add(builderForValue.build());
          onChanged();
        }
        else {
          this.eventsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addEvents(int index, MatchUpdateMessage.UpdateContent.Event.Builder builderForValue) {
        if (this.eventsBuilder_ == null) {
          ensureEventsIsMutable();
          this.events_.add(index, builderForValue.build());
          onChanged();
        }
        else {
          this.eventsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllEvents(Iterable<? extends MatchUpdateMessage.UpdateContent.Event> values) {
        if (this.eventsBuilder_ == null) {
          ensureEventsIsMutable();
          AbstractMessageLite.Builder.addAll(values, this.events_);
          onChanged();
        }
        else {
          this.eventsBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder clearEvents() {
        if (this.eventsBuilder_ == null) {
          this.events_ = Collections.emptyList();
          this.bitField0_ &= -5;
          onChanged();
        }
        else {
          this.eventsBuilder_.clear();
        }
        return this;
      }

      public Builder removeEvents(int index) {
        if (this.eventsBuilder_ == null) {
          ensureEventsIsMutable();
          this.events_.remove(index);
          onChanged();
        }
        else {
          this.eventsBuilder_.remove(index);
        }
        return this;
      }

      public MatchUpdateMessage.UpdateContent.Event.Builder getEventsBuilder(int index) {
        return (MatchUpdateMessage.UpdateContent.Event.Builder)getEventsFieldBuilder().getBuilder(index);
      }

      public MatchUpdateMessage.UpdateContent.EventOrBuilder getEventsOrBuilder(int index) {
        if (this.eventsBuilder_ == null) {
          return (MatchUpdateMessage.UpdateContent.EventOrBuilder)this.events_.get(index); }
        return (MatchUpdateMessage.UpdateContent.EventOrBuilder)this.eventsBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends MatchUpdateMessage.UpdateContent.EventOrBuilder> getEventsOrBuilderList()
      {
        if (this.eventsBuilder_ != null) {
          return this.eventsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.events_);
      }

      public MatchUpdateMessage.UpdateContent.Event.Builder addEventsBuilder() {
        return (MatchUpdateMessage.UpdateContent.Event.Builder)getEventsFieldBuilder().addBuilder(MatchUpdateMessage.UpdateContent.Event.getDefaultInstance());
      }

      public MatchUpdateMessage.UpdateContent.Event.Builder addEventsBuilder(int index) {
        return (MatchUpdateMessage.UpdateContent.Event.Builder)getEventsFieldBuilder().addBuilder(index, MatchUpdateMessage.UpdateContent.Event.getDefaultInstance());
      }

      public List<MatchUpdateMessage.UpdateContent.Event.Builder> getEventsBuilderList()
      {
        return getEventsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<MatchUpdateMessage.UpdateContent.Event, MatchUpdateMessage.UpdateContent.Event.Builder, MatchUpdateMessage.UpdateContent.EventOrBuilder> getEventsFieldBuilder() {
        if (this.eventsBuilder_ == null) {
          this.eventsBuilder_ = new RepeatedFieldBuilderV3(this.events_, (this.bitField0_ & 0x4) == 4, getParentForChildren(), isClean());

          this.events_ = null;
        }
        return this.eventsBuilder_;
      }

      @Deprecated
      public String getDate()
      {
        Object ref = this.date_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.date_ = s;
          return s;
        }
        return (String)ref;
      }

      @Deprecated
      public ByteString getDateBytes()
      {
        Object ref = this.date_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.date_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      @Deprecated
      public Builder setDate(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.date_ = value;
        onChanged();
        return this;
      }

      @Deprecated
      public Builder clearDate() {
        this.date_ = MatchUpdateMessage.UpdateContent.getDefaultInstance().getDate();
        onChanged();
        return this;
      }

      @Deprecated
      public Builder setDateBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.date_ = value;
        onChanged();
        return this;
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return this;
      }
    }

    public static final class Event extends GeneratedMessageV3 implements MatchUpdateMessage.UpdateContent.EventOrBuilder
    {
      private static final long serialVersionUID = 0L;
      private static final Event DEFAULT_INSTANCE;
      private static final Parser<Event> PARSER;
      public static final int KIND_FIELD_NUMBER = 1;
      private int kind_;
      public static final int CONTENT_FIELD_NUMBER = 2;
      private ByteString content_;
      public static final int EVENT_TIME_FIELD_NUMBER = 3;
      private long eventTime_;
      private byte memoizedIsInitialized = -1;

      private Event(GeneratedMessageV3.Builder<?> builder)
      {
        super(builder);
      }
      private Event() { this.kind_ = 0;

        this.content_ = ByteString.EMPTY;

        this.eventTime_ = 0L; }

      public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
      }
      Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                this.kind_ = input.readEnum();

                break;
              case 18:
                this.content_ = input.readBytes();

                break;
              case 24:
                this.eventTime_ = input.readInt64();

                break;
              default:
                if (!input.skipField(tag))
                  done = true;
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
          makeExtensionsImmutable();
        }
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return MatchUpdateMessage.eventDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return MatchUpdateMessage.eventFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.class, Builder.class);
      }

      public int getKindValue()
      {
        return this.kind_;
      }

      public MatchUpdateMessage.UpdateContent.Event.Kind getKind() {
        MatchUpdateMessage.UpdateContent.Event.Kind result = MatchUpdateMessage.UpdateContent.Event.Kind.valueOf(this.kind_);
        return result == null ? MatchUpdateMessage.UpdateContent.Event.Kind.UNRECOGNIZED : result;
      }

      public ByteString getContent()
      {
        return this.content_;
      }

      public long getEventTime()
      {
        return this.eventTime_;
      }

      public final boolean isInitialized()
      {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) {
          return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
        throws IOException
      {
        if (this.kind_ != MatchUpdateMessage.UpdateContent.Event.Kind.NEW.getNumber())
        {
          output.writeEnum(1, this.kind_);
        }
        if (!this.content_.isEmpty())
        {
          output.writeBytes(2, this.content_);
        }
        if (this.eventTime_ != 0L)
        {
          output.writeInt64(3, this.eventTime_);
        }
      }

      public int getSerializedSize()
      {
        int size = this.memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (this.kind_ != MatchUpdateMessage.UpdateContent.Event.Kind.NEW.getNumber())
        {
          size += CodedOutputStream.computeEnumSize(1, this.kind_);
        }
        if (!this.content_.isEmpty())
        {
          size += CodedOutputStream.computeBytesSize(2, this.content_);
        }
        if (this.eventTime_ != 0L)
        {
          size += CodedOutputStream.computeInt64Size(3, this.eventTime_);
        }
        this.memoizedSize = size;
        return size;
      }

      public boolean equals(Object obj) {
        if (obj == this)
        {
          return true;
        }
        if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event))
        {
          return super.equals(obj);
        }
        MatchUpdateMessage.UpdateContent.Event other = (MatchUpdateMessage.UpdateContent.Event)obj;

        boolean result = true;
        result = result && (this.kind_ == other.kind_);
        result = result && (getContent().equals(other.getContent()));
        result = result && (getEventTime() == other.getEventTime());
        return result;
      }

      public int hashCode() {
        if (this.memoizedHashCode != 0) {
          return this.memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptorForType().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.kind_;
        hash = 37 * hash + 2;
        hash = 53 * hash + getContent().hashCode();
        hash = 37 * hash + 3;
        hash = 53 * hash + Internal.hashLong(getEventTime());
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return (MatchUpdateMessage.UpdateContent.Event)PARSER.parseFrom(data);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return (MatchUpdateMessage.UpdateContent.Event)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return (MatchUpdateMessage.UpdateContent.Event)PARSER.parseFrom(data);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return (MatchUpdateMessage.UpdateContent.Event)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(InputStream input)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseDelimitedFrom(InputStream input)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(CodedInputStream input)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MatchUpdateMessage.UpdateContent.Event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return (MatchUpdateMessage.UpdateContent.Event)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
        return newBuilder();
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder()
      {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
      {
        Builder builder = new Builder(parent);
        return builder;
      }

      public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<Event> parser() {
        return PARSER;
      }

      public Parser<Event> getParserForType()
      {
        return PARSER;
      }

      public MatchUpdateMessage.UpdateContent.Event getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      static
      {
        DEFAULT_INSTANCE = new Event();

        PARSER = new EventParser();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder>
        implements MatchUpdateMessage.UpdateContent.EventOrBuilder
      {
        private long eventTime_;
        private int kind_ = 0;
        private ByteString content_ = ByteString.EMPTY;

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.eventDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.eventFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.class, Builder.class);
        }

        private Builder()
        {
          maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          if (MatchUpdateMessage.UpdateContent.Event.alwaysUseFieldBuilders);
        }

        public Builder clear()
        {
          super.clear();
          this.kind_ = 0;

          this.content_ = ByteString.EMPTY;

          this.eventTime_ = 0L;

          return this;
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
          return MatchUpdateMessage.eventDescriptor;
        }

        public MatchUpdateMessage.UpdateContent.Event getDefaultInstanceForType() {
          return MatchUpdateMessage.UpdateContent.Event.getDefaultInstance();
        }

        public MatchUpdateMessage.UpdateContent.Event build() {
          MatchUpdateMessage.UpdateContent.Event result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public MatchUpdateMessage.UpdateContent.Event buildPartial() {
          MatchUpdateMessage.UpdateContent.Event result = new MatchUpdateMessage.UpdateContent.Event(this);
          result.kind_ = this.kind_;
          result.content_ = this.content_;
          result.eventTime_ = this.eventTime_;
          onBuilt();
          return result;
        }

        public Builder clone() {
          return (Builder)super.clone();
        }
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
          return (Builder)super.setField(field, value);
        }
        public Builder clearField(Descriptors.FieldDescriptor field) {
          return (Builder)super.clearField(field);
        }
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
          return (Builder)super.clearOneof(oneof);
        }
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
          return (Builder)super.setRepeatedField(field, index, value);
        }
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
          return (Builder)super.addRepeatedField(field, value);
        }
        public Builder mergeFrom(Message other) {
          if ((other instanceof MatchUpdateMessage.UpdateContent.Event))
            return mergeFrom((MatchUpdateMessage.UpdateContent.Event)other);
          super.mergeFrom(other);
          return this;
        }

        public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event other) {
          if (other == MatchUpdateMessage.UpdateContent.Event.getDefaultInstance()) return this;
          if (other.kind_ != 0) {
            setKindValue(other.getKindValue());
          }
          if (other.getContent() != ByteString.EMPTY) {
            setContent(other.getContent());
          }
          if (other.getEventTime() != 0L) {
            setEventTime(other.getEventTime());
          }
          onChanged();
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          MatchUpdateMessage.UpdateContent.Event parsedMessage = null;
          try {
            parsedMessage = (MatchUpdateMessage.UpdateContent.Event)MatchUpdateMessage.UpdateContent.Event.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (MatchUpdateMessage.UpdateContent.Event)e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        public int getKindValue()
        {
          return this.kind_;
        }

        public Builder setKindValue(int value)
        {
          this.kind_ = value;
          onChanged();
          return this;
        }

        public MatchUpdateMessage.UpdateContent.Event.Kind getKind() {
          MatchUpdateMessage.UpdateContent.Event.Kind result = MatchUpdateMessage.UpdateContent.Event.Kind.valueOf(this.kind_);
          return result == null ? MatchUpdateMessage.UpdateContent.Event.Kind.UNRECOGNIZED : result;
        }

        public Builder setKind(MatchUpdateMessage.UpdateContent.Event.Kind value) {
          if (value == null) {
            throw new NullPointerException();
          }

          this.kind_ = value.getNumber();
          onChanged();
          return this;
        }

        public Builder clearKind() {
          this.kind_ = 0;
          onChanged();
          return this;
        }

        public ByteString getContent()
        {
          return this.content_;
        }

        public Builder setContent(ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }

          this.content_ = value;
          onChanged();
          return this;
        }

        public Builder clearContent() {
          this.content_ = MatchUpdateMessage.UpdateContent.Event.getDefaultInstance().getContent();
          onChanged();
          return this;
        }

        public long getEventTime()
        {
          return this.eventTime_;
        }

        public Builder setEventTime(long value)
        {
          this.eventTime_ = value;
          onChanged();
          return this;
        }

        public Builder clearEventTime() {
          this.eventTime_ = 0L;
          onChanged();
          return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
          return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
          return this;
        }
      }

      public static abstract interface StartTimeChangeContentOrBuilder extends MessageOrBuilder
      {
        public abstract int getMatchId();

        public abstract long getStartTime();
      }

      public static final class StartTimeChangeContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final StartTimeChangeContent DEFAULT_INSTANCE;
        private static final Parser<StartTimeChangeContent> PARSER;
        public static final int MATCH_ID_FIELD_NUMBER = 1;
        private int matchId_;
        public static final int START_TIME_FIELD_NUMBER = 2;
        private long startTime_;
        private byte memoizedIsInitialized = -1;

        private StartTimeChangeContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private StartTimeChangeContent() { this.matchId_ = 0;

          this.startTime_ = 0L; }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        StartTimeChangeContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  this.matchId_ = input.readInt32();

                  break;
                case 16:
                  this.startTime_ = input.readInt64();

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.startTimeChangeContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.startTimeChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.class, Builder.class);
        }

        public int getMatchId()
        {
          return this.matchId_;
        }

        public long getStartTime()
        {
          return this.startTime_;
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          if (this.matchId_ != 0)
          {
            output.writeInt32(1, this.matchId_);
          }
          if (this.startTime_ != 0L)
          {
            output.writeInt64(2, this.startTime_);
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (this.matchId_ != 0)
          {
            size += CodedOutputStream.computeInt32Size(1, this.matchId_);
          }
          if (this.startTime_ != 0L)
          {
            size += CodedOutputStream.computeInt64Size(2, this.startTime_);
          }
          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent other = (MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent)obj;

          boolean result = true;
          result = result && (getMatchId() == other.getMatchId());
          result = result && (getStartTime() == other.getStartTime());
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          hash = 37 * hash + 1;
          hash = 53 * hash + getMatchId();
          hash = 37 * hash + 2;
          hash = 53 * hash + Internal.hashLong(getStartTime());
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static StartTimeChangeContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (StartTimeChangeContent)PARSER.parseFrom(data);
        }

        public static StartTimeChangeContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (StartTimeChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartTimeChangeContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (StartTimeChangeContent)PARSER.parseFrom(data);
        }

        public static StartTimeChangeContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (StartTimeChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartTimeChangeContent parseFrom(InputStream input)
          throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StartTimeChangeContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StartTimeChangeContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static StartTimeChangeContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StartTimeChangeContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StartTimeChangeContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (StartTimeChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static StartTimeChangeContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<StartTimeChangeContent> parser() {
          return PARSER;
        }

        public Parser<StartTimeChangeContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new StartTimeChangeContent();

          PARSER = new StartTimeChangeContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContentOrBuilder
        {
          private int matchId_;
          private long startTime_;

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.startTimeChangeContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.startTimeChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.alwaysUseFieldBuilders);
          }

          public Builder clear()
          {
            super.clear();
            this.matchId_ = 0;

            this.startTime_ = 0L;

            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.startTimeChangeContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent build() {
            MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent result = new MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent(this);
            result.matchId_ = this.matchId_;
            result.startTime_ = this.startTime_;
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.getDefaultInstance()) return this;
            if (other.getMatchId() != 0) {
              setMatchId(other.getMatchId());
            }
            if (other.getStartTime() != 0L) {
              setStartTime(other.getStartTime());
            }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent)MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.StartTimeChangeContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          public int getMatchId()
          {
            return this.matchId_;
          }

          public Builder setMatchId(int value)
          {
            this.matchId_ = value;
            onChanged();
            return this;
          }

          public Builder clearMatchId() {
            this.matchId_ = 0;
            onChanged();
            return this;
          }

          public long getStartTime()
          {
            return this.startTime_;
          }

          public Builder setStartTime(long value)
          {
            this.startTime_ = value;
            onChanged();
            return this;
          }

          public Builder clearStartTime() {
            this.startTime_ = 0L;
            onChanged();
            return this;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }
      }

      public static enum Kind
        implements ProtocolMessageEnum
      {
        NEW(0), REMOVE(1), STATE(2), TEAM_DATA(3), ODDS(4), START_TIME(5), DATA_FLAG(6), UNRECOGNIZED(-1);

        public static final int NEW_VALUE = 0;
        public static final int REMOVE_VALUE = 1;
        public static final int STATE_VALUE = 2;
        public static final int TEAM_DATA_VALUE = 3;
        public static final int ODDS_VALUE = 4;
        public static final int START_TIME_VALUE = 5;
        public static final int DATA_FLAG_VALUE = 6;
        private final int value;
        private static final Internal.EnumLiteMap<Kind> internalValueMap = new Internal.EnumLiteMap() {
          public MatchUpdateMessage.UpdateContent.Event.Kind findValueByNumber(int number) {
            return MatchUpdateMessage.UpdateContent.Event.Kind.forNumber(number);
          }
        };
        private static final Kind[] VALUES = values();

        public final int getNumber()
        {
          if (this == UNRECOGNIZED)
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
          return this.value;
        }
        @Deprecated
        public static Kind valueOf(int value) {
          return forNumber(value);
        }
        public static Kind forNumber(int value) {
          switch (value) {
          case 0:
            return NEW;
          case 1:
            return REMOVE;
          case 2:
            return STATE;
          case 3:
            return TEAM_DATA;
          case 4:
            return ODDS;
          case 5:
            return START_TIME;
          case 6:
            return DATA_FLAG;
          }
          return null;
        }

        public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
          return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor()
        {
          return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
          return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor getDescriptor() {
          return (Descriptors.EnumDescriptor)MatchUpdateMessage.UpdateContent.Event.getDescriptor().getEnumTypes().get(0);
        }

        public static Kind valueOf(Descriptors.EnumValueDescriptor desc)
        {
          if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
          }
          if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
          }
          return VALUES[desc.getIndex()];
        }

        private Kind(int value) {
          this.value = value;
        }
      }

      public static final class OddsChangeContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.OddsChangeContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final OddsChangeContent DEFAULT_INSTANCE;
        private static final Parser<OddsChangeContent> PARSER;
        public static final int MATCH_ID_FIELD_NUMBER = 1;
        private int matchId_;
        public static final int KIND_FIELD_NUMBER = 2;
        private int kind_;
        public static final int VALUE_FIELD_NUMBER = 3;
        private OddsLine.OddsValue value_;
        public static final int IS_INITIAL_FIELD_NUMBER = 4;
        private boolean isInitial_;
        private byte memoizedIsInitialized = -1;

        private OddsChangeContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private OddsChangeContent() { this.matchId_ = 0;

          this.kind_ = 0;

          this.isInitial_ = false; }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        OddsChangeContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  this.matchId_ = input.readInt32();

                  break;
                case 16:
                  this.kind_ = input.readEnum();

                  break;
                case 26:
                  OddsLine.OddsValue.Builder subBuilder = null;
                  if (this.value_ != null) {
                    subBuilder = this.value_.toBuilder();
                  }
                  this.value_ = ((OddsLine.OddsValue)input.readMessage(OddsLine.OddsValue.parser(), extensionRegistry));
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(this.value_);
                    this.value_ = subBuilder.buildPartial();
                  }

                  break;
                case 32:
                  this.isInitial_ = input.readBool();

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.oddsChangeContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.oddsChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.class, Builder.class);
        }

        public int getMatchId()
        {
          return this.matchId_;
        }

        public int getKindValue()
        {
          return this.kind_;
        }

        public OddsType.Param getKind() {
          OddsType.Param result = OddsType.Param.valueOf(this.kind_);
          return result == null ? OddsType.Param.UNRECOGNIZED : result;
        }

        public boolean hasValue()
        {
          return this.value_ != null;
        }

        public OddsLine.OddsValue getValue()
        {
          return this.value_ == null ? OddsLine.OddsValue.getDefaultInstance() : this.value_;
        }

        public OddsLine.OddsValueOrBuilder getValueOrBuilder()
        {
          return getValue();
        }

        public boolean getIsInitial()
        {
          return this.isInitial_;
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          if (this.matchId_ != 0)
          {
            output.writeInt32(1, this.matchId_);
          }
          if (this.kind_ != OddsType.Param.HANDICAP.getNumber())
          {
            output.writeEnum(2, this.kind_);
          }
          if (this.value_ != null)
          {
            output.writeMessage(3, getValue());
          }
          if (this.isInitial_)
          {
            output.writeBool(4, this.isInitial_);
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (this.matchId_ != 0)
          {
            size += CodedOutputStream.computeInt32Size(1, this.matchId_);
          }
          if (this.kind_ != OddsType.Param.HANDICAP.getNumber())
          {
            size += CodedOutputStream.computeEnumSize(2, this.kind_);
          }
          if (this.value_ != null)
          {
            size += CodedOutputStream.computeMessageSize(3, getValue());
          }
          if (this.isInitial_)
          {
            size += CodedOutputStream.computeBoolSize(4, this.isInitial_);
          }
          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.OddsChangeContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.OddsChangeContent other = (MatchUpdateMessage.UpdateContent.Event.OddsChangeContent)obj;

          boolean result = true;
          result = result && (getMatchId() == other.getMatchId());
          result = result && (this.kind_ == other.kind_);
          result = result && (hasValue() == other.hasValue());
          if (hasValue()) {
            result = result && (getValue().equals(other.getValue()));
          }
          result = result && (getIsInitial() == other.getIsInitial());
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          hash = 37 * hash + 1;
          hash = 53 * hash + getMatchId();
          hash = 37 * hash + 2;
          hash = 53 * hash + this.kind_;
          if (hasValue()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + getValue().hashCode();
          }
          hash = 37 * hash + 4;
          hash = 53 * hash + Internal.hashBoolean(getIsInitial());
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static OddsChangeContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (OddsChangeContent)PARSER.parseFrom(data);
        }

        public static OddsChangeContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (OddsChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static OddsChangeContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (OddsChangeContent)PARSER.parseFrom(data);
        }

        public static OddsChangeContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (OddsChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static OddsChangeContent parseFrom(InputStream input)
          throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OddsChangeContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OddsChangeContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static OddsChangeContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OddsChangeContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OddsChangeContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (OddsChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.OddsChangeContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static OddsChangeContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<OddsChangeContent> parser() {
          return PARSER;
        }

        public Parser<OddsChangeContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.OddsChangeContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new OddsChangeContent();

          PARSER = new OddsChangeContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.OddsChangeContentOrBuilder
        {
          private int matchId_;
          private int kind_ = 0;

          private OddsLine.OddsValue value_ = null;
          private SingleFieldBuilderV3<OddsLine.OddsValue, OddsLine.OddsValue.Builder, OddsLine.OddsValueOrBuilder> valueBuilder_;
          private boolean isInitial_;

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.oddsChangeContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.oddsChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.alwaysUseFieldBuilders);
          }

          public Builder clear()
          {
            super.clear();
            this.matchId_ = 0;

            this.kind_ = 0;

            if (this.valueBuilder_ == null) {
              this.value_ = null;
            } else {
              this.value_ = null;
              this.valueBuilder_ = null;
            }
            this.isInitial_ = false;

            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.oddsChangeContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.OddsChangeContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.OddsChangeContent build() {
            MatchUpdateMessage.UpdateContent.Event.OddsChangeContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.OddsChangeContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.OddsChangeContent result = new MatchUpdateMessage.UpdateContent.Event.OddsChangeContent(this);
            result.matchId_ = this.matchId_;
            result.kind_ = this.kind_;
            if (this.valueBuilder_ == null) {
              result.value_ = this.value_;
            }
            else {
              result.value_ = ((OddsLine.OddsValue)this.valueBuilder_.build());
            }
            result.isInitial_ = this.isInitial_;
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.OddsChangeContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.OddsChangeContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.OddsChangeContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.getDefaultInstance()) return this;
            if (other.getMatchId() != 0) {
              setMatchId(other.getMatchId());
            }
            if (other.kind_ != 0) {
              setKindValue(other.getKindValue());
            }
            if (other.hasValue()) {
              mergeValue(other.getValue());
            }
            if (other.getIsInitial()) {
              setIsInitial(other.getIsInitial());
            }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.OddsChangeContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.OddsChangeContent)MatchUpdateMessage.UpdateContent.Event.OddsChangeContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.OddsChangeContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          public int getMatchId()
          {
            return this.matchId_;
          }

          public Builder setMatchId(int value)
          {
            this.matchId_ = value;
            onChanged();
            return this;
          }

          public Builder clearMatchId() {
            this.matchId_ = 0;
            onChanged();
            return this;
          }

          public int getKindValue()
          {
            return this.kind_;
          }

          public Builder setKindValue(int value)
          {
            this.kind_ = value;
            onChanged();
            return this;
          }

          public OddsType.Param getKind() {
            OddsType.Param result = OddsType.Param.valueOf(this.kind_);
            return result == null ? OddsType.Param.UNRECOGNIZED : result;
          }

          public Builder setKind(OddsType.Param value) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.kind_ = value.getNumber();
            onChanged();
            return this;
          }

          public Builder clearKind() {
            this.kind_ = 0;
            onChanged();
            return this;
          }

          public boolean hasValue() {
            return (this.valueBuilder_ != null) || (this.value_ != null);
          }

          public OddsLine.OddsValue getValue() {
            if (this.valueBuilder_ == null) {
              return this.value_ == null ? OddsLine.OddsValue.getDefaultInstance() : this.value_;
            }
            return (OddsLine.OddsValue)this.valueBuilder_.getMessage();
          }

          public Builder setValue(OddsLine.OddsValue value) {
            if (this.valueBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              this.value_ = value;
              onChanged();
            } else {
              this.valueBuilder_.setMessage(value);
            }

            return this;
          }

          public Builder setValue(OddsLine.OddsValue.Builder builderForValue) {
            if (this.valueBuilder_ == null) {
              this.value_ = builderForValue.build();
              onChanged();
            } else {
              this.valueBuilder_.setMessage(builderForValue.build());
            }

            return this;
          }

          public Builder mergeValue(OddsLine.OddsValue value) {
            if (this.valueBuilder_ == null) {
              if (this.value_ != null) {
                this.value_ =
                  OddsLine.OddsValue.newBuilder(this.value_).mergeFrom(value).buildPartial();
              }
              else {
                this.value_ = value;
              }
              onChanged();
            } else {
              this.valueBuilder_.mergeFrom(value);
            }

            return this;
          }

          public Builder clearValue() {
            if (this.valueBuilder_ == null) {
              this.value_ = null;
              onChanged();
            } else {
              this.value_ = null;
              this.valueBuilder_ = null;
            }

            return this;
          }

          public OddsLine.OddsValue.Builder getValueBuilder() {
            onChanged();
            return (OddsLine.OddsValue.Builder)getValueFieldBuilder().getBuilder();
          }

          public OddsLine.OddsValueOrBuilder getValueOrBuilder() {
            if (this.valueBuilder_ != null) {
              return (OddsLine.OddsValueOrBuilder)this.valueBuilder_.getMessageOrBuilder();
            }
            return this.value_ == null ? OddsLine.OddsValue.getDefaultInstance() : this.value_;
          }

          private SingleFieldBuilderV3<OddsLine.OddsValue, OddsLine.OddsValue.Builder, OddsLine.OddsValueOrBuilder> getValueFieldBuilder()
          {
            if (this.valueBuilder_ == null) {
              this.valueBuilder_ = new SingleFieldBuilderV3(getValue(), getParentForChildren(), isClean());

              this.value_ = null;
            }
            return this.valueBuilder_;
          }

          public boolean getIsInitial()
          {
            return this.isInitial_;
          }

          public Builder setIsInitial(boolean value)
          {
            this.isInitial_ = value;
            onChanged();
            return this;
          }

          public Builder clearIsInitial() {
            this.isInitial_ = false;
            onChanged();
            return this;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }
      }

      public static abstract interface OddsChangeContentOrBuilder extends MessageOrBuilder
      {
        public abstract int getMatchId();

        public abstract int getKindValue();

        public abstract OddsType.Param getKind();

        public abstract boolean hasValue();

        public abstract OddsLine.OddsValue getValue();

        public abstract OddsLine.OddsValueOrBuilder getValueOrBuilder();

        public abstract boolean getIsInitial();
      }

      public static final class TeamChangeContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.TeamChangeContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final TeamChangeContent DEFAULT_INSTANCE;
        private static final Parser<TeamChangeContent> PARSER;
        public static final int MATCH_ID_FIELD_NUMBER = 1;
        private int matchId_;
        public static final int KIND_FIELD_NUMBER = 2;
        private int kind_;
        public static final int HOME_VALUE_FIELD_NUMBER = 3;
        private ByteString homeValue_;
        public static final int GUEST_VALUE_FIELD_NUMBER = 4;
        private ByteString guestValue_;
        public static final int WHICH_CHANGE_FIELD_NUMBER = 5;
        private int whichChange_;
        private byte memoizedIsInitialized = -1;

        private TeamChangeContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private TeamChangeContent() { this.matchId_ = 0;

          this.kind_ = 0;

          this.homeValue_ = ByteString.EMPTY;

          this.guestValue_ = ByteString.EMPTY;

          this.whichChange_ = 0; }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        TeamChangeContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  this.matchId_ = input.readInt32();

                  break;
                case 16:
                  this.kind_ = input.readEnum();

                  break;
                case 26:
                  this.homeValue_ = input.readBytes();

                  break;
                case 34:
                  this.guestValue_ = input.readBytes();

                  break;
                case 40:
                  this.whichChange_ = input.readEnum();

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.teamChangeContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.teamChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.class, Builder.class);
        }

        public int getMatchId()
        {
          return this.matchId_;
        }

        public int getKindValue()
        {
          return this.kind_;
        }

        public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind getKind() {
          MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind result = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.valueOf(this.kind_);
          return result == null ? MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.UNRECOGNIZED : result;
        }

        public ByteString getHomeValue()
        {
          return this.homeValue_;
        }

        public ByteString getGuestValue()
        {
          return this.guestValue_;
        }

        public int getWhichChangeValue()
        {
          return this.whichChange_;
        }

        public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange getWhichChange() {
          MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange result = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.valueOf(this.whichChange_);
          return result == null ? MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.UNRECOGNIZED : result;
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          if (this.matchId_ != 0)
          {
            output.writeInt32(1, this.matchId_);
          }
          if (this.kind_ != MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.SCORE.getNumber())
          {
            output.writeEnum(2, this.kind_);
          }
          if (!this.homeValue_.isEmpty())
          {
            output.writeBytes(3, this.homeValue_);
          }
          if (!this.guestValue_.isEmpty())
          {
            output.writeBytes(4, this.guestValue_);
          }
          if (this.whichChange_ != MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.UNSPECIFIED.getNumber())
          {
            output.writeEnum(5, this.whichChange_);
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (this.matchId_ != 0)
          {
            size += CodedOutputStream.computeInt32Size(1, this.matchId_);
          }
          if (this.kind_ != MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.SCORE.getNumber())
          {
            size += CodedOutputStream.computeEnumSize(2, this.kind_);
          }
          if (!this.homeValue_.isEmpty())
          {
            size += CodedOutputStream.computeBytesSize(3, this.homeValue_);
          }
          if (!this.guestValue_.isEmpty())
          {
            size += CodedOutputStream.computeBytesSize(4, this.guestValue_);
          }
          if (this.whichChange_ != MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.UNSPECIFIED.getNumber())
          {
            size += CodedOutputStream.computeEnumSize(5, this.whichChange_);
          }
          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.TeamChangeContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.TeamChangeContent other = (MatchUpdateMessage.UpdateContent.Event.TeamChangeContent)obj;

          boolean result = true;
          result = result && (getMatchId() == other.getMatchId());
          result = result && (this.kind_ == other.kind_);
          result = result && (getHomeValue().equals(other.getHomeValue()));
          result = result && (getGuestValue().equals(other.getGuestValue()));
          result = result && (this.whichChange_ == other.whichChange_);
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          hash = 37 * hash + 1;
          hash = 53 * hash + getMatchId();
          hash = 37 * hash + 2;
          hash = 53 * hash + this.kind_;
          hash = 37 * hash + 3;
          hash = 53 * hash + getHomeValue().hashCode();
          hash = 37 * hash + 4;
          hash = 53 * hash + getGuestValue().hashCode();
          hash = 37 * hash + 5;
          hash = 53 * hash + this.whichChange_;
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static TeamChangeContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (TeamChangeContent)PARSER.parseFrom(data);
        }

        public static TeamChangeContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (TeamChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamChangeContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (TeamChangeContent)PARSER.parseFrom(data);
        }

        public static TeamChangeContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (TeamChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamChangeContent parseFrom(InputStream input)
          throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TeamChangeContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TeamChangeContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TeamChangeContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TeamChangeContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TeamChangeContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (TeamChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static TeamChangeContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<TeamChangeContent> parser() {
          return PARSER;
        }

        public Parser<TeamChangeContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new TeamChangeContent();

          PARSER = new TeamChangeContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.TeamChangeContentOrBuilder
        {
          private int matchId_;
          private int kind_ = 0;

          private ByteString homeValue_ = ByteString.EMPTY;

          private ByteString guestValue_ = ByteString.EMPTY;

          private int whichChange_ = 0;

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.teamChangeContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.teamChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.alwaysUseFieldBuilders);
          }

          public Builder clear()
          {
            super.clear();
            this.matchId_ = 0;

            this.kind_ = 0;

            this.homeValue_ = ByteString.EMPTY;

            this.guestValue_ = ByteString.EMPTY;

            this.whichChange_ = 0;

            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.teamChangeContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent build() {
            MatchUpdateMessage.UpdateContent.Event.TeamChangeContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.TeamChangeContent result = new MatchUpdateMessage.UpdateContent.Event.TeamChangeContent(this);
            result.matchId_ = this.matchId_;
            result.kind_ = this.kind_;
            result.homeValue_ = this.homeValue_;
            result.guestValue_ = this.guestValue_;
            result.whichChange_ = this.whichChange_;
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.TeamChangeContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.TeamChangeContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDefaultInstance()) return this;
            if (other.getMatchId() != 0) {
              setMatchId(other.getMatchId());
            }
            if (other.kind_ != 0) {
              setKindValue(other.getKindValue());
            }
            if (other.getHomeValue() != ByteString.EMPTY) {
              setHomeValue(other.getHomeValue());
            }
            if (other.getGuestValue() != ByteString.EMPTY) {
              setGuestValue(other.getGuestValue());
            }
            if (other.whichChange_ != 0) {
              setWhichChangeValue(other.getWhichChangeValue());
            }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.TeamChangeContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.TeamChangeContent)MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.TeamChangeContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          public int getMatchId()
          {
            return this.matchId_;
          }

          public Builder setMatchId(int value)
          {
            this.matchId_ = value;
            onChanged();
            return this;
          }

          public Builder clearMatchId() {
            this.matchId_ = 0;
            onChanged();
            return this;
          }

          public int getKindValue()
          {
            return this.kind_;
          }

          public Builder setKindValue(int value)
          {
            this.kind_ = value;
            onChanged();
            return this;
          }

          public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind getKind() {
            MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind result = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.valueOf(this.kind_);
            return result == null ? MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.UNRECOGNIZED : result;
          }

          public Builder setKind(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind value) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.kind_ = value.getNumber();
            onChanged();
            return this;
          }

          public Builder clearKind() {
            this.kind_ = 0;
            onChanged();
            return this;
          }

          public ByteString getHomeValue()
          {
            return this.homeValue_;
          }

          public Builder setHomeValue(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.homeValue_ = value;
            onChanged();
            return this;
          }

          public Builder clearHomeValue() {
            this.homeValue_ = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDefaultInstance().getHomeValue();
            onChanged();
            return this;
          }

          public ByteString getGuestValue()
          {
            return this.guestValue_;
          }

          public Builder setGuestValue(ByteString value) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.guestValue_ = value;
            onChanged();
            return this;
          }

          public Builder clearGuestValue() {
            this.guestValue_ = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDefaultInstance().getGuestValue();
            onChanged();
            return this;
          }

          public int getWhichChangeValue()
          {
            return this.whichChange_;
          }

          public Builder setWhichChangeValue(int value)
          {
            this.whichChange_ = value;
            onChanged();
            return this;
          }

          public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange getWhichChange() {
            MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange result = MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.valueOf(this.whichChange_);
            return result == null ? MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.UNRECOGNIZED : result;
          }

          public Builder setWhichChange(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange value) {
            if (value == null) {
              throw new NullPointerException();
            }

            this.whichChange_ = value.getNumber();
            onChanged();
            return this;
          }

          public Builder clearWhichChange() {
            this.whichChange_ = 0;
            onChanged();
            return this;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }

        public static enum WhichChange
          implements ProtocolMessageEnum
        {
          UNSPECIFIED(0), HOME(1), GUEST(2), UNRECOGNIZED(-1);

          public static final int UNSPECIFIED_VALUE = 0;
          public static final int HOME_VALUE = 1;
          public static final int GUEST_VALUE = 2;
          private final int value;
          private static final Internal.EnumLiteMap<WhichChange> internalValueMap = new Internal.EnumLiteMap() {
            public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange findValueByNumber(int number) {
              return MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.forNumber(number);
            }
          };
          private static final WhichChange[] VALUES = values();

          public final int getNumber()
          {
            if (this == UNRECOGNIZED)
              throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            return this.value;
          }
          @Deprecated
          public static WhichChange valueOf(int value) {
            return forNumber(value);
          }
          public static WhichChange forNumber(int value) {
            switch (value) {
            case 0:
              return UNSPECIFIED;
            case 1:
              return HOME;
            case 2:
              return GUEST;
            }
            return null;
          }

          public static Internal.EnumLiteMap<WhichChange> internalGetValueMap() {
            return internalValueMap;
          }

          public final Descriptors.EnumValueDescriptor getValueDescriptor()
          {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
          }

          public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
          }
          public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDescriptor().getEnumTypes().get(1);
          }

          public static WhichChange valueOf(Descriptors.EnumValueDescriptor desc)
          {
            if (desc.getType() != getDescriptor()) {
              throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
              return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
          }

          private WhichChange(int value) {
            this.value = value;
          }
        }

        public static enum DataKind
          implements ProtocolMessageEnum
        {
          SCORE(0), FIRST_HALF_SCORE(1), RED_CARD_NUMBER(2), YELLOW_CARD_NUMBER(3), CORNER_KICKS_NUMBER(4), FIRST_HALF_CORNER_KICKS_NUMBER(5), UNRECOGNIZED(-1);

          public static final int SCORE_VALUE = 0;
          public static final int FIRST_HALF_SCORE_VALUE = 1;
          public static final int RED_CARD_NUMBER_VALUE = 2;
          public static final int YELLOW_CARD_NUMBER_VALUE = 3;
          public static final int CORNER_KICKS_NUMBER_VALUE = 4;
          public static final int FIRST_HALF_CORNER_KICKS_NUMBER_VALUE = 5;
          private final int value;
          private static final Internal.EnumLiteMap<DataKind> internalValueMap = new Internal.EnumLiteMap() {
            public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind findValueByNumber(int number) {
              return MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.forNumber(number);
            }
          };
          private static final DataKind[] VALUES = values();

          public final int getNumber()
          {
            if (this == UNRECOGNIZED)
              throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            return this.value;
          }
          @Deprecated
          public static DataKind valueOf(int value) {
            return forNumber(value);
          }
          public static DataKind forNumber(int value) {
            switch (value) {
            case 0:
              return SCORE;
            case 1:
              return FIRST_HALF_SCORE;
            case 2:
              return RED_CARD_NUMBER;
            case 3:
              return YELLOW_CARD_NUMBER;
            case 4:
              return CORNER_KICKS_NUMBER;
            case 5:
              return FIRST_HALF_CORNER_KICKS_NUMBER;
            }
            return null;
          }

          public static Internal.EnumLiteMap<DataKind> internalGetValueMap() {
            return internalValueMap;
          }

          public final Descriptors.EnumValueDescriptor getValueDescriptor()
          {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
          }

          public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
          }
          public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.getDescriptor().getEnumTypes().get(0);
          }

          public static DataKind valueOf(Descriptors.EnumValueDescriptor desc)
          {
            if (desc.getType() != getDescriptor()) {
              throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
              return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
          }

          private DataKind(int value) {
            this.value = value;
          }
        }
      }

      public static abstract interface TeamChangeContentOrBuilder extends MessageOrBuilder
      {
        public abstract int getMatchId();

        public abstract int getKindValue();

        public abstract MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind getKind();

        public abstract ByteString getHomeValue();

        public abstract ByteString getGuestValue();

        public abstract int getWhichChangeValue();

        public abstract MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange getWhichChange();
      }

      public static final class StateChangeContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.StateChangeContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final StateChangeContent DEFAULT_INSTANCE;
        private static final Parser<StateChangeContent> PARSER;
        public static final int MATCH_ID_FIELD_NUMBER = 1;
        private int matchId_;
        public static final int MATCH_STATE_CODE_FIELD_NUMBER = 2;
        private int matchStateCode_;
        private byte memoizedIsInitialized = -1;

        private StateChangeContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private StateChangeContent() { this.matchId_ = 0;

          this.matchStateCode_ = 0; }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        StateChangeContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  this.matchId_ = input.readInt32();

                  break;
                case 16:
                  this.matchStateCode_ = input.readSInt32();

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.stateChangeContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.stateChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.StateChangeContent.class, Builder.class);
        }

        public int getMatchId()
        {
          return this.matchId_;
        }

        public int getMatchStateCode()
        {
          return this.matchStateCode_;
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          if (this.matchId_ != 0)
          {
            output.writeInt32(1, this.matchId_);
          }
          if (this.matchStateCode_ != 0)
          {
            output.writeSInt32(2, this.matchStateCode_);
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (this.matchId_ != 0)
          {
            size += CodedOutputStream.computeInt32Size(1, this.matchId_);
          }
          if (this.matchStateCode_ != 0)
          {
            size += CodedOutputStream.computeSInt32Size(2, this.matchStateCode_);
          }
          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.StateChangeContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.StateChangeContent other = (MatchUpdateMessage.UpdateContent.Event.StateChangeContent)obj;

          boolean result = true;
          result = result && (getMatchId() == other.getMatchId());
          result = result && (getMatchStateCode() == other.getMatchStateCode());
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          hash = 37 * hash + 1;
          hash = 53 * hash + getMatchId();
          hash = 37 * hash + 2;
          hash = 53 * hash + getMatchStateCode();
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static StateChangeContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (StateChangeContent)PARSER.parseFrom(data);
        }

        public static StateChangeContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (StateChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChangeContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (StateChangeContent)PARSER.parseFrom(data);
        }

        public static StateChangeContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (StateChangeContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChangeContent parseFrom(InputStream input)
          throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StateChangeContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChangeContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static StateChangeContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChangeContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StateChangeContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (StateChangeContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.StateChangeContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static StateChangeContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<StateChangeContent> parser() {
          return PARSER;
        }

        public Parser<StateChangeContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.StateChangeContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new StateChangeContent();

          PARSER = new StateChangeContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.StateChangeContentOrBuilder
        {
          private int matchId_;
          private int matchStateCode_;

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.stateChangeContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.stateChangeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.StateChangeContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.StateChangeContent.alwaysUseFieldBuilders);
          }

          public Builder clear()
          {
            super.clear();
            this.matchId_ = 0;

            this.matchStateCode_ = 0;

            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.stateChangeContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.StateChangeContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.StateChangeContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.StateChangeContent build() {
            MatchUpdateMessage.UpdateContent.Event.StateChangeContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.StateChangeContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.StateChangeContent result = new MatchUpdateMessage.UpdateContent.Event.StateChangeContent(this);
            result.matchId_ = this.matchId_;
            result.matchStateCode_ = this.matchStateCode_;
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.StateChangeContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.StateChangeContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.StateChangeContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.StateChangeContent.getDefaultInstance()) return this;
            if (other.getMatchId() != 0) {
              setMatchId(other.getMatchId());
            }
            if (other.getMatchStateCode() != 0) {
              setMatchStateCode(other.getMatchStateCode());
            }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.StateChangeContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.StateChangeContent)MatchUpdateMessage.UpdateContent.Event.StateChangeContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.StateChangeContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          public int getMatchId()
          {
            return this.matchId_;
          }

          public Builder setMatchId(int value)
          {
            this.matchId_ = value;
            onChanged();
            return this;
          }

          public Builder clearMatchId() {
            this.matchId_ = 0;
            onChanged();
            return this;
          }

          public int getMatchStateCode()
          {
            return this.matchStateCode_;
          }

          public Builder setMatchStateCode(int value)
          {
            this.matchStateCode_ = value;
            onChanged();
            return this;
          }

          public Builder clearMatchStateCode() {
            this.matchStateCode_ = 0;
            onChanged();
            return this;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }
      }

      public static abstract interface StateChangeContentOrBuilder extends MessageOrBuilder
      {
        public abstract int getMatchId();

        public abstract int getMatchStateCode();
      }

      public static final class RemoveContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.RemoveContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final RemoveContent DEFAULT_INSTANCE;
        private static final Parser<RemoveContent> PARSER;
        public static final int REMOVE_MATCH_IDS_FIELD_NUMBER = 1;
        private List<Integer> removeMatchIds_;
        private int removeMatchIdsMemoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private RemoveContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private RemoveContent() {
          this.removeMatchIds_ = Collections.emptyList(); }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        RemoveContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          int mutable_bitField0_ = 0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8:
                  if ((mutable_bitField0_ & 0x1) != 1) {
                    this.removeMatchIds_ = new ArrayList();
                    mutable_bitField0_ |= 1;
                  }
                  this.removeMatchIds_.add(Integer.valueOf(input.readInt32()));

                  break;
                case 10:
                  int length = input.pushLimit(input.readRawVarint32());
                  if (((mutable_bitField0_ & 0x1) != 1) && (input.getBytesUntilLimit() > 0)) {
                    this.removeMatchIds_ = new ArrayList();
                    mutable_bitField0_ |= 1;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                    this.removeMatchIds_.add(Integer.valueOf(input.readInt32()));
                  }
                  input.popLimit(length);

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            if ((mutable_bitField0_ & 0x1) == 1) {
              this.removeMatchIds_ = Collections.unmodifiableList(this.removeMatchIds_);
            }

            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.removeContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.removeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.RemoveContent.class, Builder.class);
        }

        public List<Integer> getRemoveMatchIdsList()
        {
          return this.removeMatchIds_;
        }

        public int getRemoveMatchIdsCount()
        {
          return this.removeMatchIds_.size();
        }

        public int getRemoveMatchIds(int index)
        {
          return ((Integer)this.removeMatchIds_.get(index)).intValue();
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          getSerializedSize();
          if (getRemoveMatchIdsList().size() > 0) {
            output.writeUInt32NoTag(10);
            output.writeUInt32NoTag(this.removeMatchIdsMemoizedSerializedSize);
          }

          for (int i = 0; i < this.removeMatchIds_.size(); i++) {
            output.writeInt32NoTag(((Integer)this.removeMatchIds_.get(i)).intValue());
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          int dataSize = 0;
          for (int i = 0; i < this.removeMatchIds_.size(); i++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(((Integer)this.removeMatchIds_
              .get(i)).intValue());
          }

          size += dataSize;
          if (!getRemoveMatchIdsList().isEmpty()) {
            size++;
            size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
          }
          this.removeMatchIdsMemoizedSerializedSize = dataSize;
          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.RemoveContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.RemoveContent other = (MatchUpdateMessage.UpdateContent.Event.RemoveContent)obj;

          boolean result = true;
          result = result && (getRemoveMatchIdsList().equals(other.getRemoveMatchIdsList()));
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          if (getRemoveMatchIdsCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getRemoveMatchIdsList().hashCode();
          }
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static RemoveContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (RemoveContent)PARSER.parseFrom(data);
        }

        public static RemoveContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (RemoveContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static RemoveContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (RemoveContent)PARSER.parseFrom(data);
        }

        public static RemoveContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (RemoveContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static RemoveContent parseFrom(InputStream input)
          throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RemoveContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RemoveContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static RemoveContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RemoveContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RemoveContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (RemoveContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.RemoveContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static RemoveContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<RemoveContent> parser() {
          return PARSER;
        }

        public Parser<RemoveContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.RemoveContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new RemoveContent();

          PARSER = new RemoveContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.RemoveContentOrBuilder
        {
          private int bitField0_;
          private List<Integer> removeMatchIds_ = Collections.emptyList();

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.removeContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.removeContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.RemoveContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.RemoveContent.alwaysUseFieldBuilders);
          }

          public Builder clear()
          {
            super.clear();
            this.removeMatchIds_ = Collections.emptyList();
            this.bitField0_ &= -2;
            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.removeContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.RemoveContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.RemoveContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.RemoveContent build() {
            MatchUpdateMessage.UpdateContent.Event.RemoveContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.RemoveContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.RemoveContent result = new MatchUpdateMessage.UpdateContent.Event.RemoveContent(this);
            int from_bitField0_ = this.bitField0_;
            if ((this.bitField0_ & 0x1) == 1) {
              this.removeMatchIds_ = Collections.unmodifiableList(this.removeMatchIds_);
              this.bitField0_ &= -2;
            }
            result.removeMatchIds_ = this.removeMatchIds_;
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.RemoveContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.RemoveContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.RemoveContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.RemoveContent.getDefaultInstance()) return this;
            if (!other.removeMatchIds_.isEmpty()) {
              if (this.removeMatchIds_.isEmpty()) {
                this.removeMatchIds_ = other.removeMatchIds_;
                this.bitField0_ &= -2;
              } else {
                ensureRemoveMatchIdsIsMutable();
                this.removeMatchIds_.addAll(other.removeMatchIds_);
              }
              onChanged();
            }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.RemoveContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.RemoveContent)MatchUpdateMessage.UpdateContent.Event.RemoveContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.RemoveContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          private void ensureRemoveMatchIdsIsMutable() {
            if ((this.bitField0_ & 0x1) != 1) {
              this.removeMatchIds_ = new ArrayList(this.removeMatchIds_);
              this.bitField0_ |= 1;
            }
          }

          public List<Integer> getRemoveMatchIdsList() {
            return Collections.unmodifiableList(this.removeMatchIds_);
          }

          public int getRemoveMatchIdsCount() {
            return this.removeMatchIds_.size();
          }

          public int getRemoveMatchIds(int index) {
            return ((Integer)this.removeMatchIds_.get(index)).intValue();
          }

          public Builder setRemoveMatchIds(int index, int value) {
            ensureRemoveMatchIdsIsMutable();
            this.removeMatchIds_.set(index, Integer.valueOf(value));
            onChanged();
            return this;
          }

          public Builder addRemoveMatchIds(int value) {
            ensureRemoveMatchIdsIsMutable();
            this.removeMatchIds_.add(Integer.valueOf(value));
            onChanged();
            return this;
          }

          public Builder addAllRemoveMatchIds(Iterable<? extends Integer> values) {
            ensureRemoveMatchIdsIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.removeMatchIds_);
            onChanged();
            return this;
          }

          public Builder clearRemoveMatchIds() {
            this.removeMatchIds_ = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
            return this;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }
      }

      public static abstract interface RemoveContentOrBuilder extends MessageOrBuilder
      {
        public abstract List<Integer> getRemoveMatchIdsList();

        public abstract int getRemoveMatchIdsCount();

        public abstract int getRemoveMatchIds(int paramInt);
      }

      public static final class NewContent extends GeneratedMessageV3
        implements MatchUpdateMessage.UpdateContent.Event.NewContentOrBuilder
      {
        private static final long serialVersionUID = 0L;
        private static final NewContent DEFAULT_INSTANCE;
        private static final Parser<NewContent> PARSER;
        public static final int NEW_MATCHES_FIELD_NUMBER = 1;
        private List<MatchProto.Match> newMatches_;
        public static final int NEW_LEAGUES_FIELD_NUMBER = 2;
        private List<TeamInfo.Team> newLeagues_;
        public static final int NEW_COUNTRIES_FIELD_NUMBER = 3;
        private List<LeagueInfo.League> newCountries_;
        private byte memoizedIsInitialized = -1;

        private NewContent(GeneratedMessageV3.Builder<?> builder)
        {
          super(builder);
        }
        private NewContent() { this.newMatches_ = Collections.emptyList();

          this.newLeagues_ = Collections.emptyList();

          this.newCountries_ = Collections.emptyList(); }

        public final UnknownFieldSet getUnknownFields() {
          return UnknownFieldSet.getDefaultInstance();
        }
        NewContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          int mutable_bitField0_ = 0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  if ((mutable_bitField0_ & 0x1) != 1) {
                    this.newMatches_ = new ArrayList();
                    mutable_bitField0_ |= 1;
                  }
                  this.newMatches_.add((MatchProto.Match)input.readMessage(MatchProto.Match.parser(), extensionRegistry));

                  break;
                case 18:
                  if ((mutable_bitField0_ & 0x2) != 2) {
                    this.newLeagues_ = new ArrayList();
                    mutable_bitField0_ |= 2;
                  }
                  this.newLeagues_.add((TeamInfo.Team)input.readMessage(TeamInfo.Team.parser(), extensionRegistry));

                  break;
                case 26:
                  if ((mutable_bitField0_ & 0x4) != 4) {
                    this.newCountries_ = new ArrayList();
                    mutable_bitField0_ |= 4;
                  }
                  this.newCountries_.add((LeagueInfo.League)input.readMessage(LeagueInfo.League.parser(), extensionRegistry));

                  break;
                default:
                  if (!input.skipField(tag))
                    done = true;
                  break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          } finally {
            if ((mutable_bitField0_ & 0x1) == 1) {
              this.newMatches_ = Collections.unmodifiableList(this.newMatches_);
            }
            if ((mutable_bitField0_ & 0x2) == 2) {
              this.newLeagues_ = Collections.unmodifiableList(this.newLeagues_);
            }
            if ((mutable_bitField0_ & 0x4) == 4) {
              this.newCountries_ = Collections.unmodifiableList(this.newCountries_);
            }

            makeExtensionsImmutable();
          }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
          return MatchUpdateMessage.newContentDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
          return MatchUpdateMessage.newContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.NewContent.class, Builder.class);
        }

        public List<MatchProto.Match> getNewMatchesList()
        {
          return this.newMatches_;
        }

        public List<? extends MatchProto.MatchOrBuilder> getNewMatchesOrBuilderList()
        {
          return this.newMatches_;
        }

        public int getNewMatchesCount()
        {
          return this.newMatches_.size();
        }

        public MatchProto.Match getNewMatches(int index)
        {
          return (MatchProto.Match)this.newMatches_.get(index);
        }

        public MatchProto.MatchOrBuilder getNewMatchesOrBuilder(int index)
        {
          return (MatchProto.MatchOrBuilder)this.newMatches_.get(index);
        }

        public List<TeamInfo.Team> getNewLeaguesList()
        {
          return this.newLeagues_;
        }

        public List<? extends TeamInfo.TeamOrBuilder> getNewLeaguesOrBuilderList()
        {
          return this.newLeagues_;
        }

        public int getNewLeaguesCount()
        {
          return this.newLeagues_.size();
        }

        public TeamInfo.Team getNewLeagues(int index)
        {
          return (TeamInfo.Team)this.newLeagues_.get(index);
        }

        public TeamInfo.TeamOrBuilder getNewLeaguesOrBuilder(int index)
        {
          return (TeamInfo.TeamOrBuilder)this.newLeagues_.get(index);
        }

        public List<LeagueInfo.League> getNewCountriesList()
        {
          return this.newCountries_;
        }

        public List<? extends LeagueInfo.LeagueOrBuilder> getNewCountriesOrBuilderList()
        {
          return this.newCountries_;
        }

        public int getNewCountriesCount()
        {
          return this.newCountries_.size();
        }

        public LeagueInfo.League getNewCountries(int index)
        {
          return (LeagueInfo.League)this.newCountries_.get(index);
        }

        public LeagueInfo.LeagueOrBuilder getNewCountriesOrBuilder(int index)
        {
          return (LeagueInfo.LeagueOrBuilder)this.newCountries_.get(index);
        }

        public final boolean isInitialized()
        {
          byte isInitialized = this.memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) {
            return false;
          }

          this.memoizedIsInitialized = 1;
          return true;
        }

        public void writeTo(CodedOutputStream output)
          throws IOException
        {
          for (int i = 0; i < this.newMatches_.size(); i++) {
            output.writeMessage(1, this.newMatches_.get(i));
          }
          for (int i = 0; i < this.newLeagues_.size(); i++) {
            output.writeMessage(2, this.newLeagues_.get(i));
          }
          for (int i = 0; i < this.newCountries_.size(); i++) {
            output.writeMessage(3, this.newCountries_.get(i));
          }
        }

        public int getSerializedSize()
        {
          int size = this.memoizedSize;
          if (size != -1) return size;

          size = 0;
          for (int i = 0; i < this.newMatches_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.newMatches_.get(i));
          }

          for (int i = 0; i < this.newLeagues_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.newLeagues_.get(i));
          }

          for (int i = 0; i < this.newCountries_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.newCountries_
              .get(i));
          }

          this.memoizedSize = size;
          return size;
        }

        public boolean equals(Object obj) {
          if (obj == this)
          {
            return true;
          }
          if (!(obj instanceof MatchUpdateMessage.UpdateContent.Event.NewContent))
          {
            return super.equals(obj);
          }
          MatchUpdateMessage.UpdateContent.Event.NewContent other = (MatchUpdateMessage.UpdateContent.Event.NewContent)obj;

          boolean result = true;
          result = result && (getNewMatchesList().equals(other.getNewMatchesList()));
          result = result && (getNewLeaguesList().equals(other.getNewLeaguesList()));
          result = result && (getNewCountriesList().equals(other.getNewCountriesList()));
          return result;
        }

        public int hashCode() {
          if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
          }
          int hash = 41;
          hash = 19 * hash + getDescriptorForType().hashCode();
          if (getNewMatchesCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getNewMatchesList().hashCode();
          }
          if (getNewLeaguesCount() > 0) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getNewLeaguesList().hashCode();
          }
          if (getNewCountriesCount() > 0) {
            hash = 37 * hash + 3;
            hash = 53 * hash + getNewCountriesList().hashCode();
          }
          hash = 29 * hash + this.unknownFields.hashCode();
          this.memoizedHashCode = hash;
          return hash;
        }

        public static NewContent parseFrom(ByteString data)
          throws InvalidProtocolBufferException
        {
          return (NewContent)PARSER.parseFrom(data);
        }

        public static NewContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (NewContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException
        {
          return (NewContent)PARSER.parseFrom(data);
        }

        public static NewContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return (NewContent)PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewContent parseFrom(InputStream input)
          throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NewContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NewContent parseDelimitedFrom(InputStream input)
          throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NewContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NewContent parseFrom(CodedInputStream input)
          throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NewContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
          return (NewContent)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
          return newBuilder();
        }

        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MatchUpdateMessage.UpdateContent.Event.NewContent prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder()
        {
          return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
          Builder builder = new Builder(parent);
          return builder;
        }

        public static NewContent getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public static Parser<NewContent> parser() {
          return PARSER;
        }

        public Parser<NewContent> getParserForType()
        {
          return PARSER;
        }

        public MatchUpdateMessage.UpdateContent.Event.NewContent getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

        static
        {
          DEFAULT_INSTANCE = new NewContent();

          PARSER = new NewContentParser();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
          implements MatchUpdateMessage.UpdateContent.Event.NewContentOrBuilder
        {
          private int bitField0_;
          private List<MatchProto.Match> newMatches_ = Collections.emptyList();

          private RepeatedFieldBuilderV3<MatchProto.Match, MatchProto.Match.Builder, MatchProto.MatchOrBuilder> newMatchesBuilder_;
          private List<TeamInfo.Team> newLeagues_ = Collections.emptyList();

          private RepeatedFieldBuilderV3<TeamInfo.Team, TeamInfo.Team.Builder, TeamInfo.TeamOrBuilder> newLeaguesBuilder_;
          private List<LeagueInfo.League> newCountries_ = Collections.emptyList();

          private RepeatedFieldBuilderV3<LeagueInfo.League, LeagueInfo.League.Builder, LeagueInfo.LeagueOrBuilder> newCountriesBuilder_;

          public static final Descriptors.Descriptor getDescriptor()
          {
            return MatchUpdateMessage.newContentDescriptor;
          }

          protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
          {
            return MatchUpdateMessage.newContentFieldAccessorTable.ensureFieldAccessorsInitialized(MatchUpdateMessage.UpdateContent.Event.NewContent.class, Builder.class);
          }

          private Builder()
          {
            maybeForceBuilderInitialization();
          }

          private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }

          private void maybeForceBuilderInitialization() {
            if (MatchUpdateMessage.UpdateContent.Event.NewContent.alwaysUseFieldBuilders) {
              getNewMatchesFieldBuilder();
              getNewLeaguesFieldBuilder();
              getNewCountriesFieldBuilder();
            }
          }

          public Builder clear()
          {
            super.clear();
            if (this.newMatchesBuilder_ == null) {
              this.newMatches_ = Collections.emptyList();
              this.bitField0_ &= -2;
            } else {
              this.newMatchesBuilder_.clear();
            }
            if (this.newLeaguesBuilder_ == null) {
              this.newLeagues_ = Collections.emptyList();
              this.bitField0_ &= -3;
            } else {
              this.newLeaguesBuilder_.clear();
            }
            if (this.newCountriesBuilder_ == null) {
              this.newCountries_ = Collections.emptyList();
              this.bitField0_ &= -5;
            } else {
              this.newCountriesBuilder_.clear();
            }
            return this;
          }

          public Descriptors.Descriptor getDescriptorForType()
          {
            return MatchUpdateMessage.newContentDescriptor;
          }

          public MatchUpdateMessage.UpdateContent.Event.NewContent getDefaultInstanceForType() {
            return MatchUpdateMessage.UpdateContent.Event.NewContent.getDefaultInstance();
          }

          public MatchUpdateMessage.UpdateContent.Event.NewContent build() {
            MatchUpdateMessage.UpdateContent.Event.NewContent result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public MatchUpdateMessage.UpdateContent.Event.NewContent buildPartial() {
            MatchUpdateMessage.UpdateContent.Event.NewContent result = new MatchUpdateMessage.UpdateContent.Event.NewContent(this);
            int from_bitField0_ = this.bitField0_;
            if (this.newMatchesBuilder_ == null) {
              if ((this.bitField0_ & 0x1) == 1) {
                this.newMatches_ = Collections.unmodifiableList(this.newMatches_);
                this.bitField0_ &= -2;
              }
              result.newMatches_ = this.newMatches_;
            }
            else {
              result.newMatches_ = this.newMatchesBuilder_.build();
            }
            if (this.newLeaguesBuilder_ == null) {
              if ((this.bitField0_ & 0x2) == 2) {
                this.newLeagues_ = Collections.unmodifiableList(this.newLeagues_);
                this.bitField0_ &= -3;
              }
              result.newLeagues_ = this.newLeagues_;
            }
            else {
              result.newLeagues_ = this.newLeaguesBuilder_.build();
            }
            if (this.newCountriesBuilder_ == null) {
              if ((this.bitField0_ & 0x4) == 4) {
                this.newCountries_ = Collections.unmodifiableList(this.newCountries_);
                this.bitField0_ &= -5;
              }
              result.newCountries_ = this.newCountries_;
            }
            else {
              result.newCountries_ = this.newCountriesBuilder_.build();
            }
            onBuilt();
            return result;
          }

          public Builder clone() {
            return (Builder)super.clone();
          }
          public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
          }
          public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
          }
          public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
          }
          public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
          }
          public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
          }
          public Builder mergeFrom(Message other) {
            if ((other instanceof MatchUpdateMessage.UpdateContent.Event.NewContent))
              return mergeFrom((MatchUpdateMessage.UpdateContent.Event.NewContent)other);
            super.mergeFrom(other);
            return this;
          }

          public Builder mergeFrom(MatchUpdateMessage.UpdateContent.Event.NewContent other) {
            if (other == MatchUpdateMessage.UpdateContent.Event.NewContent.getDefaultInstance()) return this;
            if (this.newMatchesBuilder_ == null) {
              if (!other.newMatches_.isEmpty()) {
                if (this.newMatches_.isEmpty()) {
                  this.newMatches_ = other.newMatches_;
                  this.bitField0_ &= -2;
                } else {
                  ensureNewMatchesIsMutable();
                  this.newMatches_.addAll(other.newMatches_);
                }
                onChanged();
              }
            }
            else if (!other.newMatches_.isEmpty())
              if (this.newMatchesBuilder_.isEmpty()) {
                this.newMatchesBuilder_.dispose();
                this.newMatchesBuilder_ = null;
                this.newMatches_ = other.newMatches_;
                this.bitField0_ &= -2;
                this.newMatchesBuilder_ = (MatchUpdateMessage.UpdateContent.Event.NewContent.alwaysUseFieldBuilders ? getNewMatchesFieldBuilder() : null);
              }
              else
              {
                this.newMatchesBuilder_.addAllMessages(other.newMatches_);
              }
            if (this.newLeaguesBuilder_ == null) {
              if (!other.newLeagues_.isEmpty()) {
                if (this.newLeagues_.isEmpty()) {
                  this.newLeagues_ = other.newLeagues_;
                  this.bitField0_ &= -3;
                } else {
                  ensureNewLeaguesIsMutable();
                  this.newLeagues_.addAll(other.newLeagues_);
                }
                onChanged();
              }
            }
            else if (!other.newLeagues_.isEmpty())
              if (this.newLeaguesBuilder_.isEmpty()) {
                this.newLeaguesBuilder_.dispose();
                this.newLeaguesBuilder_ = null;
                this.newLeagues_ = other.newLeagues_;
                this.bitField0_ &= -3;
                this.newLeaguesBuilder_ =
                  (MatchUpdateMessage.UpdateContent.Event.NewContent.alwaysUseFieldBuilders ? getNewLeaguesFieldBuilder() : null);
              }
              else {
                this.newLeaguesBuilder_.addAllMessages(other.newLeagues_);
              }
            if (this.newCountriesBuilder_ == null) {
              if (!other.newCountries_.isEmpty()) {
                if (this.newCountries_.isEmpty()) {
                  this.newCountries_ = other.newCountries_;
                  this.bitField0_ &= -5;
                } else {
                  ensureNewCountriesIsMutable();
                  this.newCountries_.addAll(other.newCountries_);
                }
                onChanged();
              }
            }
            else if (!other.newCountries_.isEmpty())
              if (this.newCountriesBuilder_.isEmpty()) {
                this.newCountriesBuilder_.dispose();
                this.newCountriesBuilder_ = null;
                this.newCountries_ = other.newCountries_;
                this.bitField0_ &= -5;
                this.newCountriesBuilder_ =
                  (MatchUpdateMessage.UpdateContent.Event.NewContent.alwaysUseFieldBuilders ? getNewCountriesFieldBuilder() : null);
              }
              else {
                this.newCountriesBuilder_.addAllMessages(other.newCountries_);
              }
            onChanged();
            return this;
          }

          public final boolean isInitialized() {
            return true;
          }

          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
          {
            MatchUpdateMessage.UpdateContent.Event.NewContent parsedMessage = null;
            try {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.NewContent)MatchUpdateMessage.UpdateContent.Event.NewContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (MatchUpdateMessage.UpdateContent.Event.NewContent)e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }

          private void ensureNewMatchesIsMutable() {
            if ((this.bitField0_ & 0x1) != 1) {
              this.newMatches_ = new ArrayList(this.newMatches_);
              this.bitField0_ |= 1;
            }
          }

          public List<MatchProto.Match> getNewMatchesList() {
            if (this.newMatchesBuilder_ == null) {
              return Collections.unmodifiableList(this.newMatches_);
            }
            return this.newMatchesBuilder_.getMessageList();
          }

          public int getNewMatchesCount()
          {
            if (this.newMatchesBuilder_ == null) {
              return this.newMatches_.size();
            }
            return this.newMatchesBuilder_.getCount();
          }

          public MatchProto.Match getNewMatches(int index)
          {
            if (this.newMatchesBuilder_ == null) {
              return (MatchProto.Match)this.newMatches_.get(index);
            }
            return (MatchProto.Match)this.newMatchesBuilder_.getMessage(index);
          }

          public Builder setNewMatches(int index, MatchProto.Match value)
          {
            if (this.newMatchesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewMatchesIsMutable();
              this.newMatches_.set(index, value);
              onChanged();
            }
            else {
              this.newMatchesBuilder_.setMessage(index, value);
            }
            return this;
          }

          public Builder setNewMatches(int index, MatchProto.Match.Builder builderForValue) {
            if (this.newMatchesBuilder_ == null) {
              ensureNewMatchesIsMutable();
              this.newMatches_.set(index, builderForValue.build());
              onChanged();
            } else {
              this.newMatchesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addNewMatches(MatchProto.Match value) {
            if (this.newMatchesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewMatchesIsMutable();
              this.newMatches_.add(value);
              onChanged();
            }
            else {
              this.newMatchesBuilder_.addMessage(value);
            }
            return this;
          }

          public Builder addNewMatches(int index, MatchProto.Match value) {
            if (this.newMatchesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewMatchesIsMutable();
              this.newMatches_.add(index, value);
              onChanged();
            }
            else {
              this.newMatchesBuilder_.addMessage(index, value);
            }
            return this;
          }

          public Builder addNewMatches(MatchProto.Match.Builder builderForValue) {
            if (this.newMatchesBuilder_ == null) {
              ensureNewMatchesIsMutable();
              this.newMatches_.add(builderForValue.build());
              onChanged();
            }
            else {
              this.newMatchesBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }

          public Builder addNewMatches(int index, MatchProto.Match.Builder builderForValue) {
            if (this.newMatchesBuilder_ == null) {
              ensureNewMatchesIsMutable();
              this.newMatches_.add(index, builderForValue.build());
              onChanged();
            }
            else {
              this.newMatchesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addAllNewMatches(Iterable<? extends MatchProto.Match> values) {
            if (this.newMatchesBuilder_ == null) {
              ensureNewMatchesIsMutable();
              AbstractMessageLite.Builder.addAll(values, this.newMatches_);
              onChanged();
            }
            else {
              this.newMatchesBuilder_.addAllMessages(values);
            }
            return this;
          }

          public Builder clearNewMatches() {
            if (this.newMatchesBuilder_ == null) {
              this.newMatches_ = Collections.emptyList();
              this.bitField0_ &= -2;
              onChanged();
            }
            else {
              this.newMatchesBuilder_.clear();
            }
            return this;
          }

          public Builder removeNewMatches(int index) {
            if (this.newMatchesBuilder_ == null) {
              ensureNewMatchesIsMutable();
              this.newMatches_.remove(index);
              onChanged();
            }
            else {
              this.newMatchesBuilder_.remove(index);
            }
            return this;
          }

          public MatchProto.Match.Builder getNewMatchesBuilder(int index) {
            return (MatchProto.Match.Builder)getNewMatchesFieldBuilder().getBuilder(index);
          }

          public MatchProto.MatchOrBuilder getNewMatchesOrBuilder(int index) {
            if (this.newMatchesBuilder_ == null) {
              return (MatchProto.MatchOrBuilder)this.newMatches_.get(index); }
            return (MatchProto.MatchOrBuilder)this.newMatchesBuilder_.getMessageOrBuilder(index);
          }

          public List<? extends MatchProto.MatchOrBuilder> getNewMatchesOrBuilderList()
          {
            if (this.newMatchesBuilder_ != null) {
              return this.newMatchesBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.newMatches_);
          }

          public MatchProto.Match.Builder addNewMatchesBuilder() {
            return (MatchProto.Match.Builder)getNewMatchesFieldBuilder().addBuilder(MatchProto.Match.getDefaultInstance());
          }

          public MatchProto.Match.Builder addNewMatchesBuilder(int index) {
            return (MatchProto.Match.Builder)getNewMatchesFieldBuilder().addBuilder(index, MatchProto.Match.getDefaultInstance());
          }

          public List<MatchProto.Match.Builder> getNewMatchesBuilderList()
          {
            return getNewMatchesFieldBuilder().getBuilderList();
          }
          private RepeatedFieldBuilderV3<MatchProto.Match, MatchProto.Match.Builder, MatchProto.MatchOrBuilder> getNewMatchesFieldBuilder() {
            if (this.newMatchesBuilder_ == null) {
              this.newMatchesBuilder_ = new RepeatedFieldBuilderV3(this.newMatches_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());

              this.newMatches_ = null;
            }
            return this.newMatchesBuilder_;
          }

          private void ensureNewLeaguesIsMutable() {
            if ((this.bitField0_ & 0x2) != 2) {
              this.newLeagues_ = new ArrayList(this.newLeagues_);
              this.bitField0_ |= 2;
            }
          }

          public List<TeamInfo.Team> getNewLeaguesList() {
            if (this.newLeaguesBuilder_ == null) {
              return Collections.unmodifiableList(this.newLeagues_);
            }
            return this.newLeaguesBuilder_.getMessageList();
          }

          public int getNewLeaguesCount()
          {
            if (this.newLeaguesBuilder_ == null) {
              return this.newLeagues_.size();
            }
            return this.newLeaguesBuilder_.getCount();
          }

          public TeamInfo.Team getNewLeagues(int index)
          {
            if (this.newLeaguesBuilder_ == null) {
              return (TeamInfo.Team)this.newLeagues_.get(index);
            }
            return (TeamInfo.Team)this.newLeaguesBuilder_.getMessage(index);
          }

          public Builder setNewLeagues(int index, TeamInfo.Team value)
          {
            if (this.newLeaguesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewLeaguesIsMutable();
              this.newLeagues_.set(index, value);
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.setMessage(index, value);
            }
            return this;
          }

          public Builder setNewLeagues(int index, TeamInfo.Team.Builder builderForValue) {
            if (this.newLeaguesBuilder_ == null) {
              ensureNewLeaguesIsMutable();
              this.newLeagues_.set(index, builderForValue.build());
              onChanged();
            } else {
              this.newLeaguesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addNewLeagues(TeamInfo.Team value) {
            if (this.newLeaguesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewLeaguesIsMutable();
              this.newLeagues_.add(value);
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.addMessage(value);
            }
            return this;
          }

          public Builder addNewLeagues(int index, TeamInfo.Team value) {
            if (this.newLeaguesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewLeaguesIsMutable();
              this.newLeagues_.add(index, value);
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.addMessage(index, value);
            }
            return this;
          }

          public Builder addNewLeagues(TeamInfo.Team.Builder builderForValue) {
            if (this.newLeaguesBuilder_ == null) {
              ensureNewLeaguesIsMutable();
              this.newLeagues_.add(builderForValue.build());
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }

          public Builder addNewLeagues(int index, TeamInfo.Team.Builder builderForValue) {
            if (this.newLeaguesBuilder_ == null) {
              ensureNewLeaguesIsMutable();
              this.newLeagues_.add(index, builderForValue.build());
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addAllNewLeagues(Iterable<? extends TeamInfo.Team> values) {
            if (this.newLeaguesBuilder_ == null) {
              ensureNewLeaguesIsMutable();
              AbstractMessageLite.Builder.addAll(values, this.newLeagues_);
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.addAllMessages(values);
            }
            return this;
          }

          public Builder clearNewLeagues() {
            if (this.newLeaguesBuilder_ == null) {
              this.newLeagues_ = Collections.emptyList();
              this.bitField0_ &= -3;
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.clear();
            }
            return this;
          }

          public Builder removeNewLeagues(int index) {
            if (this.newLeaguesBuilder_ == null) {
              ensureNewLeaguesIsMutable();
              this.newLeagues_.remove(index);
              onChanged();
            }
            else {
              this.newLeaguesBuilder_.remove(index);
            }
            return this;
          }

          public TeamInfo.Team.Builder getNewLeaguesBuilder(int index) {
            return (TeamInfo.Team.Builder)getNewLeaguesFieldBuilder().getBuilder(index);
          }

          public TeamInfo.TeamOrBuilder getNewLeaguesOrBuilder(int index) {
            if (this.newLeaguesBuilder_ == null) {
              return (TeamInfo.TeamOrBuilder)this.newLeagues_.get(index); }
            return (TeamInfo.TeamOrBuilder)this.newLeaguesBuilder_.getMessageOrBuilder(index);
          }

          public List<? extends TeamInfo.TeamOrBuilder> getNewLeaguesOrBuilderList()
          {
            if (this.newLeaguesBuilder_ != null) {
              return this.newLeaguesBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.newLeagues_);
          }

          public TeamInfo.Team.Builder addNewLeaguesBuilder() {
            return (TeamInfo.Team.Builder)getNewLeaguesFieldBuilder().addBuilder(TeamInfo.Team.getDefaultInstance());
          }

          public TeamInfo.Team.Builder addNewLeaguesBuilder(int index) {
            return (TeamInfo.Team.Builder)getNewLeaguesFieldBuilder().addBuilder(index, TeamInfo.Team.getDefaultInstance());
          }

          public List<TeamInfo.Team.Builder> getNewLeaguesBuilderList()
          {
            return getNewLeaguesFieldBuilder().getBuilderList();
          }
          private RepeatedFieldBuilderV3<TeamInfo.Team, TeamInfo.Team.Builder, TeamInfo.TeamOrBuilder> getNewLeaguesFieldBuilder() {
            if (this.newLeaguesBuilder_ == null) {
              this.newLeaguesBuilder_ = new RepeatedFieldBuilderV3(this.newLeagues_, (this.bitField0_ & 0x2) == 2, getParentForChildren(), isClean());

              this.newLeagues_ = null;
            }
            return this.newLeaguesBuilder_;
          }

          private void ensureNewCountriesIsMutable() {
            if ((this.bitField0_ & 0x4) != 4) {
              this.newCountries_ = new ArrayList(this.newCountries_);
              this.bitField0_ |= 4;
            }
          }

          public List<LeagueInfo.League> getNewCountriesList() {
            if (this.newCountriesBuilder_ == null) {
              return Collections.unmodifiableList(this.newCountries_);
            }
            return this.newCountriesBuilder_.getMessageList();
          }

          public int getNewCountriesCount()
          {
            if (this.newCountriesBuilder_ == null) {
              return this.newCountries_.size();
            }
            return this.newCountriesBuilder_.getCount();
          }

          public LeagueInfo.League getNewCountries(int index)
          {
            if (this.newCountriesBuilder_ == null) {
              return (LeagueInfo.League)this.newCountries_.get(index);
            }
            return (LeagueInfo.League)this.newCountriesBuilder_.getMessage(index);
          }

          public Builder setNewCountries(int index, LeagueInfo.League value)
          {
            if (this.newCountriesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewCountriesIsMutable();
              this.newCountries_.set(index, value);
              onChanged();
            }
            else {
              this.newCountriesBuilder_.setMessage(index, value);
            }
            return this;
          }

          public Builder setNewCountries(int index, LeagueInfo.League.Builder builderForValue) {
            if (this.newCountriesBuilder_ == null) {
              ensureNewCountriesIsMutable();
              this.newCountries_.set(index, builderForValue.build());
              onChanged();
            } else {
              this.newCountriesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addNewCountries(LeagueInfo.League value) {
            if (this.newCountriesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewCountriesIsMutable();
              this.newCountries_.add(value);
              onChanged();
            }
            else {
              this.newCountriesBuilder_.addMessage(value);
            }
            return this;
          }

          public Builder addNewCountries(int index, LeagueInfo.League value) {
            if (this.newCountriesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureNewCountriesIsMutable();
              this.newCountries_.add(index, value);
              onChanged();
            }
            else {
              this.newCountriesBuilder_.addMessage(index, value);
            }
            return this;
          }

          public Builder addNewCountries(LeagueInfo.League.Builder builderForValue) {
            if (this.newCountriesBuilder_ == null) {
              ensureNewCountriesIsMutable();
              this.newCountries_.add(builderForValue.build());
              onChanged();
            }
            else {
              this.newCountriesBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }

          public Builder addNewCountries(int index, LeagueInfo.League.Builder builderForValue) {
            if (this.newCountriesBuilder_ == null) {
              ensureNewCountriesIsMutable();
              this.newCountries_.add(index, builderForValue.build());
              onChanged();
            }
            else {
              this.newCountriesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }

          public Builder addAllNewCountries(Iterable<? extends LeagueInfo.League> values) {
            if (this.newCountriesBuilder_ == null) {
              ensureNewCountriesIsMutable();
              AbstractMessageLite.Builder.addAll(values, this.newCountries_);
              onChanged();
            }
            else {
              this.newCountriesBuilder_.addAllMessages(values);
            }
            return this;
          }

          public Builder clearNewCountries() {
            if (this.newCountriesBuilder_ == null) {
              this.newCountries_ = Collections.emptyList();
              this.bitField0_ &= -5;
              onChanged();
            }
            else {
              this.newCountriesBuilder_.clear();
            }
            return this;
          }

          public Builder removeNewCountries(int index) {
            if (this.newCountriesBuilder_ == null) {
              ensureNewCountriesIsMutable();
              this.newCountries_.remove(index);
              onChanged();
            }
            else {
              this.newCountriesBuilder_.remove(index);
            }
            return this;
          }

          public LeagueInfo.League.Builder getNewCountriesBuilder(int index) {
            return (LeagueInfo.League.Builder)getNewCountriesFieldBuilder().getBuilder(index);
          }

          public LeagueInfo.LeagueOrBuilder getNewCountriesOrBuilder(int index) {
            if (this.newCountriesBuilder_ == null) {
              return (LeagueInfo.LeagueOrBuilder)this.newCountries_.get(index); }
            return (LeagueInfo.LeagueOrBuilder)this.newCountriesBuilder_.getMessageOrBuilder(index);
          }

          public List<? extends LeagueInfo.LeagueOrBuilder> getNewCountriesOrBuilderList()
          {
            if (this.newCountriesBuilder_ != null) {
              return this.newCountriesBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.newCountries_);
          }

          public LeagueInfo.League.Builder addNewCountriesBuilder() {
            return (LeagueInfo.League.Builder)getNewCountriesFieldBuilder().addBuilder(LeagueInfo.League.getDefaultInstance());
          }

          public LeagueInfo.League.Builder addNewCountriesBuilder(int index) {
            return (LeagueInfo.League.Builder)getNewCountriesFieldBuilder().addBuilder(index, LeagueInfo.League.getDefaultInstance());
          }

          public List<LeagueInfo.League.Builder> getNewCountriesBuilderList()
          {
            return getNewCountriesFieldBuilder().getBuilderList();
          }
          private RepeatedFieldBuilderV3<LeagueInfo.League, LeagueInfo.League.Builder, LeagueInfo.LeagueOrBuilder> getNewCountriesFieldBuilder() {
            if (this.newCountriesBuilder_ == null) {
              this.newCountriesBuilder_ = new RepeatedFieldBuilderV3(this.newCountries_, (this.bitField0_ & 0x4) == 4, getParentForChildren(), isClean());

              this.newCountries_ = null;
            }
            return this.newCountriesBuilder_;
          }

          public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }

          public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
          }
        }
      }

      public static abstract interface NewContentOrBuilder extends MessageOrBuilder
      {
        public abstract List<MatchProto.Match> getNewMatchesList();

        public abstract MatchProto.Match getNewMatches(int paramInt);

        public abstract int getNewMatchesCount();

        public abstract List<? extends MatchProto.MatchOrBuilder> getNewMatchesOrBuilderList();

        public abstract MatchProto.MatchOrBuilder getNewMatchesOrBuilder(int paramInt);

        public abstract List<TeamInfo.Team> getNewLeaguesList();

        public abstract TeamInfo.Team getNewLeagues(int paramInt);

        public abstract int getNewLeaguesCount();

        public abstract List<? extends TeamInfo.TeamOrBuilder> getNewLeaguesOrBuilderList();

        public abstract TeamInfo.TeamOrBuilder getNewLeaguesOrBuilder(int paramInt);

        public abstract List<LeagueInfo.League> getNewCountriesList();

        public abstract LeagueInfo.League getNewCountries(int paramInt);

        public abstract int getNewCountriesCount();

        public abstract List<? extends LeagueInfo.LeagueOrBuilder> getNewCountriesOrBuilderList();

        public abstract LeagueInfo.LeagueOrBuilder getNewCountriesOrBuilder(int paramInt);
      }
    }

    public static abstract interface EventOrBuilder extends MessageOrBuilder
    {
      public abstract int getKindValue();

      public abstract MatchUpdateMessage.UpdateContent.Event.Kind getKind();

      public abstract ByteString getContent();

      public abstract long getEventTime();
    }
  }
}
