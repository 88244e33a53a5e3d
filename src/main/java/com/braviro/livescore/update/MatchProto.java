/*
 * Encodes and decodes a match record as protobuf: ids and times, two teams with scores and card
 * counts, two string-keyed odds maps, a string-to-string map, category numbers and a few flags.
 * Bytes come in through a Parser that calls a private constructor, which reads tags from a
 * CodedInputStream. Built values go out through Match.Builder, whose buildPartial hands its maps
 * and list to a new Match and freezes them, so the builder copies them before its next change.
 * Serialization must run getSerializedSize before writeTo, because the packed categories length is
 * cached during sizing and written from that cache. The static initializer at the end sets the
 * descriptors that reflection and getDescriptor use, and it needs OddsLine's descriptor as a
 * dependency.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Outer holder class. Its private constructor blocks instances, so it works only as a namespace
 * for the message types and for the static descriptor fields filled at the bottom.
 */
public final class MatchProto {
  private MatchProto() {}
  /**
   * The schema declares no extension fields, so there is nothing to register and the body is
   * empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the Lite overload above. Without it, the call would resolve to this same
    // method and recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by Match and Match.Builder, so code can read fields without caring
   * whether it holds a finished message or one still being built. Map fields offer count,
   * contains, whole-map, OrDefault and OrThrow lookups. Categories are offered both as enum
   * constants and as raw wire numbers.
   */
  public interface MatchOrBuilder extends
      // @@protoc_insertion_point(interface_extends:google.protobuf.Match)
      MessageOrBuilder {

    /**
     * <pre>
     *赛事ID
     * </pre>
     *
     * <code>int32 id = 1;</code>
     */
    int getId();

    /**
     * <pre>
     *所属联赛
     * </pre>
     *
     * <code>int32 league_id = 2;</code>
     */
    int getLeagueId();

    /**
     * <pre>
     * 赛程状态码
     * </pre>
     *
     * <code>sint32 state_code = 3;</code>
     */
    int getStateCode();

    /**
     * <pre>
     *赛事赛程时间
     * </pre>
     *
     * <code>int64 match_time = 4;</code>
     */
    long getMatchTime();

    /**
     * <pre>
     *赛事开始时间
     * </pre>
     *
     * <code>int64 start_time = 5;</code>
     */
    long getStartTime();

    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    boolean hasHomeTeam();
    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    Match.Team getHomeTeam();
    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    Match.TeamOrBuilder getHomeTeamOrBuilder();

    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    boolean hasGuestTeam();
    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    Match.Team getGuestTeam();
    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    Match.TeamOrBuilder getGuestTeamOrBuilder();

    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */
    int getInitialOddsCount();
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */
    boolean containsInitialOdds(
        String key);
    /**
     * Use {@link #getInitialOddsMap()} instead.
     */
    @Deprecated
    Map<String, OddsLine.OddsValue>
    getInitialOdds();
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */
    Map<String, OddsLine.OddsValue>
    getInitialOddsMap();
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    OddsLine.OddsValue getInitialOddsOrDefault(
        String key,
        OddsLine.OddsValue defaultValue);
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    OddsLine.OddsValue getInitialOddsOrThrow(
        String key);

    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    List<Match.Category> getCategoriesList();
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    int getCategoriesCount();
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    Match.Category getCategories(int index);
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    List<Integer>
    getCategoriesValueList();
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    int getCategoriesValue(int index);

    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */
    int getCategoryMatchIdsCount();
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */
    boolean containsCategoryMatchIds(
        String key);
    /**
     * Use {@link #getCategoryMatchIdsMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getCategoryMatchIds();
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */
    Map<String, String>
    getCategoryMatchIdsMap();
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    String getCategoryMatchIdsOrDefault(
        String key,
        String defaultValue);
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    String getCategoryMatchIdsOrThrow(
        String key);

    /**
     * <pre>
     * 是否有角球
     * </pre>
     *
     * <code>bool has_corner_kicks = 11;</code>
     */
    boolean getHasCornerKicks();

    /**
     * <pre>
     * 是否有阵容
     * </pre>
     *
     * <code>bool has_lineup = 12;</code>
     */
    boolean getHasLineup();

    /**
     * <pre>
     * 是否有现场直播
     * </pre>
     *
     * <code>bool has_live_video = 13;</code>
     */
    boolean getHasLiveVideo();

    /**
     * <pre>
     * 是否有集锦
     * </pre>
     *
     * <code>bool has_highlights = 14;</code>
     */
    boolean getHasHighlights();

    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */
    int getLiveOddsCount();
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */
    boolean containsLiveOdds(
        String key);
    /**
     * Use {@link #getLiveOddsMap()} instead.
     */
    @Deprecated
    Map<String, OddsLine.OddsValue>
    getLiveOdds();
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */
    Map<String, OddsLine.OddsValue>
    getLiveOddsMap();
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    OddsLine.OddsValue getLiveOddsOrDefault(
        String key,
        OddsLine.OddsValue defaultValue);
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    OddsLine.OddsValue getLiveOddsOrThrow(
        String key);

    /**
     * <pre>
     * 额外的信息
     * </pre>
     *
     * <code>string additional_information = 16;</code>
     */
    String getAdditionalInformation();
    /**
     * <pre>
     * 额外的信息
     * </pre>
     *
     * <code>string additional_information = 16;</code>
     */
    ByteString
        getAdditionalInformationBytes();

    /**
     * <pre>
     * 国家ID
     * </pre>
     *
     * <code>int32 country_id = 17;</code>
     */
    int getCountryId();
  }
  /**
   * Protobuf type {@code google.protobuf.Match}
   */
  public  static final class Match extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:google.protobuf.Match)
      MatchOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use Match.newBuilder() to construct.
    private Match(GeneratedMessageV3.Builder<?> builder) {
      // Called only from Builder.buildPartial. The base constructor takes the builder's base-class
      // state, and buildPartial then assigns every field of this class directly, so no field is
      // set here.
      super(builder);
    }
    /**
     * Sets proto3 defaults: zero, false, the empty string and the shared empty list. It is used
     * for DEFAULT_INSTANCE and as the first step of the parsing constructor. The team references
     * and map fields stay null, and their readers fall back to Team's default instance and empty
     * maps.
     */
    private Match() {
      id_ = 0;
      leagueId_ = 0;
      stateCode_ = 0;
      matchTime_ = 0L;
      startTime_ = 0L;
      categories_ = Collections.emptyList();
      hasCornerKicks_ = false;
      hasLineup_ = false;
      hasLiveVideo_ = false;
      hasHighlights_ = false;
      additionalInformation_ = "";
      countryId_ = 0;
    }

    @java.lang.Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Fills this message in place from the stream until the input ends or skipField meets an
     * end-group tag. A scalar that appears twice keeps its last value. Map entries and category
     * numbers accumulate, and a repeated team field is merged into the earlier one. On failure the
     * partly filled message travels with the exception, so Builder.mergeFrom can keep what was
     * read.
     */
    private Match(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Local flags that record which collections this parse has allocated: 0x80 for initial odds,
      // 0x100 for categories, 0x200 for category match ids and 0x4000 for live odds. They stop the
      // parser from adding to the shared empty defaults, and they tell the finally block whether a
      // categories list must be sealed.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and the wire type as (number << 3) | type. For
          // example, 8 is field 1 as a varint, and 50 is field 6 length-delimited (6 * 8 + 2).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Fields with numbers this message does not know are read and dropped. skipField
            // returns false for an end-group tag, and that also ends this message.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // id is field 1 as a plain varint. A value that appears again later overwrites this
            // one.
            case 8: {

              id_ = input.readInt32();
              break;
            }
            case 16: {

              leagueId_ = input.readInt32();
              break;
            }
            case 24: {

              // state_code is sint32, so it is zigzag-decoded. A wire varint of 1 becomes -1, and
              // 2 becomes 1.
              stateCode_ = input.readSInt32();
              break;
            }
            case 32: {

              // 64-bit varint for field 4. Tag 40 below is field 5 with the same encoding.
              matchTime_ = input.readInt64();
              break;
            }
            case 40: {

              startTime_ = input.readInt64();
              break;
            }
            // A second home_team on the wire is merged into the first instead of replacing it. The
            // earlier value becomes a builder, the new one is read, and the new one is merged over
            // the builder. Non-default fields of the later copy win, and fields it leaves at zero
            // keep the earlier values.
            case 50: {
              Match.Team.Builder subBuilder = null;
              if (homeTeam_ != null) {
                subBuilder = homeTeam_.toBuilder();
              }
              homeTeam_ = input.readMessage(Match.Team.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(homeTeam_);
                homeTeam_ = subBuilder.buildPartial();
              }

              break;
            }
            // Same merge rule as home_team, applied to field 7.
            case 58: {
              Match.Team.Builder subBuilder = null;
              if (guestTeam_ != null) {
                subBuilder = guestTeam_.toBuilder();
              }
              guestTeam_ = input.readMessage(Match.Team.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(guestTeam_);
                guestTeam_ = subBuilder.buildPartial();
              }

              break;
            }
            // Each map entry arrives as its own length-delimited message holding a key and a
            // value. The map is created on the first entry. A key that appears again replaces the
            // earlier value through put, so the last entry wins.
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                initialOdds_ = MapField.newMapField(
                    InitialOddsDefaultEntry.defaultEntry);
                mutable_bitField0_ |= 0x00000080;
              }
              MapEntry<String, OddsLine.OddsValue>
              initialOdds = input.readMessage(
                  InitialOddsDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
              initialOdds_.getMutableMap().put(
                  initialOdds.getKey(), initialOdds.getValue());
              break;
            }
            // Unpacked form of categories, with one enum varint per tag. The raw number is stored
            // even when Category has no constant for it, so a value such as 7 survives and reads
            // back as UNRECOGNIZED through getCategories and as 7 through getCategoriesValue.
            case 72: {
              int rawValue = input.readEnum();
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                categories_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000100;
              }
              categories_.add(rawValue);
              break;
            }
            // Packed form of categories (74 = 9 << 3 | 2): a length prefix followed by enum
            // varints written back to back. pushLimit keeps the reads within that length, and
            // popLimit restores the outer limit afterwards. Both forms append to the same list, so
            // a mix of packed and unpacked chunks is accepted in wire order.
            case 74: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                  categories_ = new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000100;
                }
                categories_.add(rawValue);
              }
              input.popLimit(oldLimit);
              break;
            }
            // Field 10 entries map a string key to a string value and are collected the same way
            // as initial_odds.
            case 82: {
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                categoryMatchIds_ = MapField.newMapField(
                    CategoryMatchIdsDefaultEntry.defaultEntry);
                mutable_bitField0_ |= 0x00000200;
              }
              MapEntry<String, String>
              categoryMatchIds = input.readMessage(
                  CategoryMatchIdsDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
              categoryMatchIds_.getMutableMap().put(
                  categoryMatchIds.getKey(), categoryMatchIds.getValue());
              break;
            }
            case 88: {

              // Fields 11 to 14 are bool varints. Any nonzero varint decodes as true.
              hasCornerKicks_ = input.readBool();
              break;
            }
            case 96: {

              hasLineup_ = input.readBool();
              break;
            }
            case 104: {

              hasLiveVideo_ = input.readBool();
              break;
            }
            case 112: {

              hasHighlights_ = input.readBool();
              break;
            }
            // Field 15 (tag 122 = 15 << 3 | 2) uses the same per-entry map decoding as
            // initial_odds, with its own allocation flag.
            case 122: {
              if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                liveOdds_ = MapField.newMapField(
                    LiveOddsDefaultEntry.defaultEntry);
                mutable_bitField0_ |= 0x00004000;
              }
              MapEntry<String, OddsLine.OddsValue>
              liveOdds = input.readMessage(
                  LiveOddsDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
              liveOdds_.getMutableMap().put(
                  liveOdds.getKey(), liveOdds.getValue());
              break;
            }
            // Field 16 needs a two-byte tag, 130 = 16 << 3 | 2. readStringRequireUtf8 rejects
            // bytes that are not valid UTF-8 with an InvalidProtocolBufferException.
            case 130: {
              String s = input.readStringRequireUtf8();

              additionalInformation_ = s;
              break;
            }
            case 136: {

              // Tag 136 is 17 << 3, a plain varint for country_id.
              countryId_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this half-built message lets Builder.mergeFrom recover the fields read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped, so this constructor reports every failure as
        // InvalidProtocolBufferException, carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // This runs after both success and failure. If the parse allocated a categories list, it
        // is sealed as unmodifiable, so nobody can change the message later through
        // getCategoriesValueList.
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          categories_ = Collections.unmodifiableList(categories_);
        }
        this.makeExtensionsImmutable();
      }
    }
    /**
     * Static schema lookup. It returns a valid value only after MatchProto's static initializer
     * has set matchDescriptor.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return MatchProto.matchDescriptor;
    }

    /**
     * Lets the descriptor-based reflection reach map fields by field number. Only 8, 10 and 15 are
     * map fields; any other number throws RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 15:
          return internalGetLiveOdds();
        case 8:
          return internalGetInitialOdds();
        case 10:
          return internalGetCategoryMatchIds();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * On first use, binds the reflection table to the accessor methods of Match and its Builder,
     * using the names listed in the static initializer. After that it returns the same table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return MatchProto.matchFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Match.class, Match.Builder.class);
    }

    /**
     * Read view shared by Team and Team.Builder. It covers the team name, offered as a String or
     * as UTF-8 bytes, and seven int32 counters.
     */
    public static abstract interface TeamOrBuilder extends
        // @@protoc_insertion_point(interface_extends:google.protobuf.Match.Team)
        MessageOrBuilder {

      /**
       * <pre>
       *球队名称
       * </pre>
       *
       * <code>string name = 1;</code>
       */
      String getName();
      /**
       * <pre>
       *球队名称
       * </pre>
       *
       * <code>string name = 1;</code>
       */
      ByteString
          getNameBytes();

      /**
       * <pre>
       *球队段位，也就是球队排名
       * </pre>
       *
       * <code>int32 ranking = 2;</code>
       */
      int getRanking();

      /**
       * <pre>
       *球队比分
       * </pre>
       *
       * <code>int32 score = 3;</code>
       */
      int getScore();

      /**
       * <pre>
       *球队的半场比分
       * </pre>
       *
       * <code>int32 first_half_score = 4;</code>
       */
      int getFirstHalfScore();

      /**
       * <pre>
       *红卡数量
       * </pre>
       *
       * <code>int32 red_card_number = 5;</code>
       */
      int getRedCardNumber();

      /**
       * <pre>
       *黄卡数量
       * </pre>
       *
       * <code>int32 yellow_card_number = 6;</code>
       */
      int getYellowCardNumber();

      /**
       * <pre>
       *角球数量
       * </pre>
       *
       * <code>int32 corner_kicks_number = 7;</code>
       */
      int getCornerKicksNumber();

      /**
       * <pre>
       *半场角球数量
       * </pre>
       *
       * <code>int32 first_half_corner_kicks_number = 8;</code>
       */
      int getFirstHalfCornerKicksNumber();
    }
    /**
     * Protobuf type {@code google.protobuf.Match.Team}
     */
    public  static final class Team extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:google.protobuf.Match.Team)
        TeamOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use Team.newBuilder() to construct.
      private Team(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * Proto3 defaults for every field. Used for DEFAULT_INSTANCE and as the first step of the
       * parsing constructor.
       */
      private Team() {
        name_ = "";
        ranking_ = 0;
        score_ = 0;
        firstHalfScore_ = 0;
        redCardNumber_ = 0;
        yellowCardNumber_ = 0;
        cornerKicksNumber_ = 0;
        firstHalfCornerKicksNumber_ = 0;
      }

      @java.lang.Override
      public final UnknownFieldSet
      getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
      }
      /**
       * Same tag loop as Match's parser, but Team has only scalar fields, so a field repeated on
       * the wire simply keeps its last value and nothing accumulates.
       */
      private Team(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Tag 10 is field 1 length-delimited. The name must be valid UTF-8, or the parse
                // fails with the partial Team attached.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 16: {

                // Tags 16 to 64 are fields 2 to 8, each a plain int32 varint. A negative count
                // arrives as a ten-byte varint and is read back unchanged.
                ranking_ = input.readInt32();
                break;
              }
              case 24: {

                score_ = input.readInt32();
                break;
              }
              case 32: {

                firstHalfScore_ = input.readInt32();
                break;
              }
              case 40: {

                redCardNumber_ = input.readInt32();
                break;
              }
              case 48: {

                yellowCardNumber_ = input.readInt32();
                break;
              }
              case 56: {

                cornerKicksNumber_ = input.readInt32();
                break;
              }
              case 64: {

                firstHalfCornerKicksNumber_ = input.readInt32();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Runs on every exit path. Team has no repeated fields, so there is nothing to seal
          // beyond what the base class does.
          this.makeExtensionsImmutable();
        }
      }
      /**
       * Static schema lookup for Team. It is valid once MatchProto's static initializer has taken
       * this type from Match's nested types.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return MatchProto.teamDescriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return MatchProto.teamFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Team.class, Match.Team.Builder.class);
      }

      public static final int NAME_FIELD_NUMBER = 1;
      /**
       * Holds either a String or its UTF-8 ByteString. Each accessor converts on demand and caches
       * the converted form. Because the field is volatile, the swapped reference is visible to
       * other threads without locking.
       */
      private volatile Object name_;
      /**
       * <pre>
       *球队名称
       * </pre>
       *
       * <code>string name = 1;</code>
       */
      public String getName() {
        // A ByteString left by parsing is decoded once and replaced by the String, so later calls
        // return the cached String directly.
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          name_ = s;
          return s;
        }
      }
      /**
       * <pre>
       *球队名称
       * </pre>
       *
       * <code>string name = 1;</code>
       */
      public ByteString
          getNameBytes() {
        // The reverse conversion: a String is encoded to UTF-8 once and cached. writeTo and
        // getSerializedSize both call this, so the name is encoded only once.
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int RANKING_FIELD_NUMBER = 2;
      /**
       * Field 2. Zero counts as unset, so writeTo omits it and Builder.mergeFrom never copies a
       * zero over another value. The six counters below follow the same rule.
       */
      private int ranking_;
      /**
       * <pre>
       *球队段位，也就是球队排名
       * </pre>
       *
       * <code>int32 ranking = 2;</code>
       */
      public int getRanking() {
        return ranking_;
      }

      public static final int SCORE_FIELD_NUMBER = 3;
      private int score_;
      /**
       * <pre>
       *球队比分
       * </pre>
       *
       * <code>int32 score = 3;</code>
       */
      public int getScore() {
        return score_;
      }

      public static final int FIRST_HALF_SCORE_FIELD_NUMBER = 4;
      private int firstHalfScore_;
      /**
       * <pre>
       *球队的半场比分
       * </pre>
       *
       * <code>int32 first_half_score = 4;</code>
       */
      public int getFirstHalfScore() {
        return firstHalfScore_;
      }

      public static final int RED_CARD_NUMBER_FIELD_NUMBER = 5;
      private int redCardNumber_;
      /**
       * <pre>
       *红卡数量
       * </pre>
       *
       * <code>int32 red_card_number = 5;</code>
       */
      public int getRedCardNumber() {
        return redCardNumber_;
      }

      public static final int YELLOW_CARD_NUMBER_FIELD_NUMBER = 6;
      private int yellowCardNumber_;
      /**
       * <pre>
       *黄卡数量
       * </pre>
       *
       * <code>int32 yellow_card_number = 6;</code>
       */
      public int getYellowCardNumber() {
        return yellowCardNumber_;
      }

      public static final int CORNER_KICKS_NUMBER_FIELD_NUMBER = 7;
      private int cornerKicksNumber_;
      /**
       * <pre>
       *角球数量
       * </pre>
       *
       * <code>int32 corner_kicks_number = 7;</code>
       */
      public int getCornerKicksNumber() {
        return cornerKicksNumber_;
      }

      public static final int FIRST_HALF_CORNER_KICKS_NUMBER_FIELD_NUMBER = 8;
      private int firstHalfCornerKicksNumber_;
      /**
       * <pre>
       *半场角球数量
       * </pre>
       *
       * <code>int32 first_half_corner_kicks_number = 8;</code>
       */
      public int getFirstHalfCornerKicksNumber() {
        return firstHalfCornerKicksNumber_;
      }

      /**
       * Cache for isInitialized: -1 means not yet checked and 1 means initialized. Team has no
       * required fields, so the first check stores 1.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes fields in field-number order and omits every field at its default. A Team with an
       * empty name and all counters at zero writes no bytes at all, yet is still written as
       * present when held by a Match.
       */
      public void writeTo(CodedOutputStream output)
          throws IOException {
        // Emptiness is tested on the UTF-8 bytes. This also caches the encoded form that
        // writeString then uses.
        if (!getNameBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 1, name_);
        }
        if (ranking_ != 0) {
          output.writeInt32(2, ranking_);
        }
        if (score_ != 0) {
          output.writeInt32(3, score_);
        }
        if (firstHalfScore_ != 0) {
          output.writeInt32(4, firstHalfScore_);
        }
        if (redCardNumber_ != 0) {
          output.writeInt32(5, redCardNumber_);
        }
        if (yellowCardNumber_ != 0) {
          output.writeInt32(6, yellowCardNumber_);
        }
        if (cornerKicksNumber_ != 0) {
          output.writeInt32(7, cornerKicksNumber_);
        }
        if (firstHalfCornerKicksNumber_ != 0) {
          output.writeInt32(8, firstHalfCornerKicksNumber_);
        }
      }

      /**
       * Adds up exactly the fields writeTo emits, using the same default-skipping tests, and
       * caches the total in memoizedSize, where -1 means not yet computed. Example: if only score
       * is set to 2, it costs a one-byte tag plus a one-byte varint, so the size is 2.
       */
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getNameBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, name_);
        }
        if (ranking_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(2, ranking_);
        }
        if (score_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(3, score_);
        }
        if (firstHalfScore_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(4, firstHalfScore_);
        }
        if (redCardNumber_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(5, redCardNumber_);
        }
        if (yellowCardNumber_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(6, yellowCardNumber_);
        }
        if (cornerKicksNumber_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(7, cornerKicksNumber_);
        }
        if (firstHalfCornerKicksNumber_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(8, firstHalfCornerKicksNumber_);
        }
        memoizedSize = size;
        return size;
      }

      /**
       * Compares every field by value. Arguments of other types are passed to the base-class
       * comparison.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof Match.Team)) {
          return super.equals(obj);
        }
        Match.Team other = (Match.Team) obj;

        if (!getName()
            .equals(other.getName())) return false;
        if (getRanking()
            != other.getRanking()) return false;
        if (getScore()
            != other.getScore()) return false;
        if (getFirstHalfScore()
            != other.getFirstHalfScore()) return false;
        if (getRedCardNumber()
            != other.getRedCardNumber()) return false;
        if (getYellowCardNumber()
            != other.getYellowCardNumber()) return false;
        if (getCornerKicksNumber()
            != other.getCornerKicksNumber()) return false;
        if (getFirstHalfCornerKicksNumber()
            != other.getFirstHalfCornerKicksNumber()) return false;
        return true;
      }

      /**
       * Mixes the descriptor, then each field number and value, using fixed multipliers, and
       * caches the result in memoizedHashCode. Because 0 marks an empty cache, a hash that works
       * out to exactly 0 is recomputed on every call.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + RANKING_FIELD_NUMBER;
        hash = (53 * hash) + getRanking();
        hash = (37 * hash) + SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getScore();
        hash = (37 * hash) + FIRST_HALF_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getFirstHalfScore();
        hash = (37 * hash) + RED_CARD_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getRedCardNumber();
        hash = (37 * hash) + YELLOW_CARD_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getYellowCardNumber();
        hash = (37 * hash) + CORNER_KICKS_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getCornerKicksNumber();
        hash = (37 * hash) + FIRST_HALF_CORNER_KICKS_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getFirstHalfCornerKicksNumber();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Every static parse entry point goes through PARSER. The ByteString and byte array forms
       * throw only InvalidProtocolBufferException. They also reject a missing required field,
       * which Team cannot have.
       */
      public static Match.Team parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Match.Team parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Match.Team parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Match.Team parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * The stream forms read to the end of the stream. When the parse failure wraps an
       * IOException, they rethrow that IOException so callers see the real I/O error.
       */
      public static Match.Team parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Match.Team parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * The delimited forms first read a varint length prefix, so several Teams can be read one
       * after another from a single stream. They return null when the stream is already at its
       * end.
       */
      public static Match.Team parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static Match.Team parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Reads from the current position of an existing coded stream, so several messages can share
       * one stream and its limits.
       */
      public static Match.Team parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Match.Team parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts from the default instance, whose toBuilder returns a blank Builder.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Creates a blank builder and merges the prototype into it. Only the prototype's non-default
       * fields are copied.
       */
      public static Builder newBuilder(Match.Team prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * The default instance has nothing to copy, so it skips the merge. Any other Team is copied
       * through mergeFrom, which means its zero fields stay at zero in the builder.
       */
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Used when a Team is edited inside an enclosing builder. The parent hook lets changes made
       * here be reported to the enclosing Match builder.
       */
      @Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code google.protobuf.Match.Team}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:google.protobuf.Match.Team)
          MatchProto.Match.TeamOrBuilder {
        /**
         * Same schema as Team.getDescriptor. It is exposed on the builder so reflection can reach
         * it from either type.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
          return MatchProto.teamDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
          return MatchProto.teamFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Match.Team.class, Match.Team.Builder.class);
        }

        // Construct using Match.Team.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (Match.Team.alwaysUseFieldBuilders) {
          }
        }
        /**
         * Resets every field to its proto3 default, so the same builder can be reused for another
         * Team.
         */
        public Builder clear() {
          super.clear();
          name_ = "";

          ranking_ = 0;

          score_ = 0;

          firstHalfScore_ = 0;

          redCardNumber_ = 0;

          yellowCardNumber_ = 0;

          cornerKicksNumber_ = 0;

          firstHalfCornerKicksNumber_ = 0;

          return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
          return MatchProto.teamDescriptor;
        }

        public Match.Team getDefaultInstanceForType() {
          return Match.Team.getDefaultInstance();
        }

        /**
         * Team.isInitialized returns true in every case, so build never throws here and returns
         * the same result as buildPartial.
         */
        public Match.Team build() {
          Match.Team result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies each field into a new Team. name_ is passed on in whichever form it holds, String
         * or ByteString; both are immutable types, so later builder changes replace the reference
         * rather than altering the built Team.
         */
        public Match.Team buildPartial() {
          Match.Team result = new Match.Team(this);
          result.name_ = name_;
          result.ranking_ = ranking_;
          result.score_ = score_;
          result.firstHalfScore_ = firstHalfScore_;
          result.redCardNumber_ = redCardNumber_;
          result.yellowCardNumber_ = yellowCardNumber_;
          result.cornerKicksNumber_ = cornerKicksNumber_;
          result.firstHalfCornerKicksNumber_ = firstHalfCornerKicksNumber_;
          onBuilt();
          return result;
        }

        /**
         * Copies the builder's state through the base class. The cast restores the concrete type
         * so calls can be chained.
         */
        public Builder clone() {
          return (Builder) super.clone();
        }
        /**
         * Descriptor-based mutators hand off to the base class, which finds the right accessor
         * through teamFieldAccessorTable. The overrides exist only to narrow the return type.
         */
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.setField(field, value);
        }
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return (Builder) super.clearField(field);
        }
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return (Builder) super.clearOneof(oneof);
        }
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return (Builder) super.setRepeatedField(field, index, value);
        }
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        /**
         * Takes the typed path when the message is a Team. Any other message is merged field by
         * field through its descriptor in the base class.
         */
        public Builder mergeFrom(Message other) {
          if (other instanceof Match.Team) {
            return mergeFrom((Match.Team)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Copies only the fields of other that hold non-default values, so zeros and empty names
         * never overwrite. Example: a builder with score 3 merged with other having score 0 and
         * ranking 5 ends with score 3 and ranking 5.
         */
        public Builder mergeFrom(Match.Team other) {
          // Merging the default instance cannot change anything, so it returns early without
          // marking the builder changed.
          if (other == Match.Team.getDefaultInstance()) return this;
          if (!other.getName().isEmpty()) {
            // Copies the raw name_, keeping whichever String or ByteString form other holds, so
            // nothing has to be converted.
            name_ = other.name_;
            onChanged();
          }
          if (other.getRanking() != 0) {
            setRanking(other.getRanking());
          }
          if (other.getScore() != 0) {
            setScore(other.getScore());
          }
          if (other.getFirstHalfScore() != 0) {
            setFirstHalfScore(other.getFirstHalfScore());
          }
          if (other.getRedCardNumber() != 0) {
            setRedCardNumber(other.getRedCardNumber());
          }
          if (other.getYellowCardNumber() != 0) {
            setYellowCardNumber(other.getYellowCardNumber());
          }
          if (other.getCornerKicksNumber() != 0) {
            setCornerKicksNumber(other.getCornerKicksNumber());
          }
          if (other.getFirstHalfCornerKicksNumber() != 0) {
            setFirstHalfCornerKicksNumber(other.getFirstHalfCornerKicksNumber());
          }
          // Marks the builder changed even when other contributed only defaults, so a parent
          // builder registers a modification either way.
          onChanged();
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses a whole Team and merges it in. If parsing fails, the finally block still merges
         * the partial message taken from the exception before the error is rethrown, so fields
         * read before the failure are kept in this builder.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Match.Team parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Match.Team) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the parse failure wrapped
            // one, and otherwise the parse exception itself.
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        /**
         * The builder's copy of the name, using the same String-or-ByteString scheme as the
         * message field. It is not volatile because a builder is used from one thread at a time.
         */
        private Object name_ = "";
        /**
         * <pre>
         *球队名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <pre>
         *球队名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        public ByteString
            getNameBytes() {
          Object ref = name_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            name_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <pre>
         *球队名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        public Builder setName(
            String value) {
          // Null is rejected. An empty string is accepted and resets the name to its default,
          // which writeTo then omits.
          if (value == null) {
    throw new NullPointerException();
  }
  
          name_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *球队名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        public Builder clearName() {
          
          // Takes the default instance's name, the empty string. The result is the same as
          // setName("").
          name_ = getDefaultInstance().getName();
          onChanged();
          return this;
        }
        /**
         * <pre>
         *球队名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        public Builder setNameBytes(
            ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  // Rejects a byte string that is not valid UTF-8 with IllegalArgumentException, so getName can
  // decode whatever is stored.
  checkByteStringIsUtf8(value);
          
          name_ = value;
          onChanged();
          return this;
        }

        private int ranking_ ;
        /**
         * <pre>
         *球队段位，也就是球队排名
         * </pre>
         *
         * <code>int32 ranking = 2;</code>
         */
        public int getRanking() {
          return ranking_;
        }
        /**
         * <pre>
         *球队段位，也就是球队排名
         * </pre>
         *
         * <code>int32 ranking = 2;</code>
         */
        public Builder setRanking(int value) {
          
          // Any int is accepted. A negative ranking is still written, as a ten-byte varint,
          // because int32 sign-extends to 64 bits on the wire.
          ranking_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *球队段位，也就是球队排名
         * </pre>
         *
         * <code>int32 ranking = 2;</code>
         */
        public Builder clearRanking() {
          
          ranking_ = 0;
          onChanged();
          return this;
        }

        private int score_ ;
        /**
         * <pre>
         *球队比分
         * </pre>
         *
         * <code>int32 score = 3;</code>
         */
        public int getScore() {
          return score_;
        }
        /**
         * <pre>
         *球队比分
         * </pre>
         *
         * <code>int32 score = 3;</code>
         */
        public Builder setScore(int value) {
          
          // Setting a counter to 0 is the same as clearing it: writeTo omits it and merges treat
          // it as unset. The other counter setters behave the same way.
          score_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *球队比分
         * </pre>
         *
         * <code>int32 score = 3;</code>
         */
        public Builder clearScore() {
          
          score_ = 0;
          onChanged();
          return this;
        }

        private int firstHalfScore_ ;
        /**
         * <pre>
         *球队的半场比分
         * </pre>
         *
         * <code>int32 first_half_score = 4;</code>
         */
        public int getFirstHalfScore() {
          return firstHalfScore_;
        }
        /**
         * <pre>
         *球队的半场比分
         * </pre>
         *
         * <code>int32 first_half_score = 4;</code>
         */
        public Builder setFirstHalfScore(int value) {
          
          firstHalfScore_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *球队的半场比分
         * </pre>
         *
         * <code>int32 first_half_score = 4;</code>
         */
        public Builder clearFirstHalfScore() {
          
          firstHalfScore_ = 0;
          onChanged();
          return this;
        }

        private int redCardNumber_ ;
        /**
         * <pre>
         *红卡数量
         * </pre>
         *
         * <code>int32 red_card_number = 5;</code>
         */
        public int getRedCardNumber() {
          return redCardNumber_;
        }
        /**
         * <pre>
         *红卡数量
         * </pre>
         *
         * <code>int32 red_card_number = 5;</code>
         */
        public Builder setRedCardNumber(int value) {
          
          redCardNumber_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *红卡数量
         * </pre>
         *
         * <code>int32 red_card_number = 5;</code>
         */
        public Builder clearRedCardNumber() {
          
          redCardNumber_ = 0;
          onChanged();
          return this;
        }

        private int yellowCardNumber_ ;
        /**
         * <pre>
         *黄卡数量
         * </pre>
         *
         * <code>int32 yellow_card_number = 6;</code>
         */
        public int getYellowCardNumber() {
          return yellowCardNumber_;
        }
        /**
         * <pre>
         *黄卡数量
         * </pre>
         *
         * <code>int32 yellow_card_number = 6;</code>
         */
        public Builder setYellowCardNumber(int value) {
          
          yellowCardNumber_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *黄卡数量
         * </pre>
         *
         * <code>int32 yellow_card_number = 6;</code>
         */
        public Builder clearYellowCardNumber() {
          
          yellowCardNumber_ = 0;
          onChanged();
          return this;
        }

        private int cornerKicksNumber_ ;
        /**
         * <pre>
         *角球数量
         * </pre>
         *
         * <code>int32 corner_kicks_number = 7;</code>
         */
        public int getCornerKicksNumber() {
          return cornerKicksNumber_;
        }
        /**
         * <pre>
         *角球数量
         * </pre>
         *
         * <code>int32 corner_kicks_number = 7;</code>
         */
        public Builder setCornerKicksNumber(int value) {
          
          cornerKicksNumber_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *角球数量
         * </pre>
         *
         * <code>int32 corner_kicks_number = 7;</code>
         */
        public Builder clearCornerKicksNumber() {
          
          cornerKicksNumber_ = 0;
          onChanged();
          return this;
        }

        private int firstHalfCornerKicksNumber_ ;
        /**
         * <pre>
         *半场角球数量
         * </pre>
         *
         * <code>int32 first_half_corner_kicks_number = 8;</code>
         */
        public int getFirstHalfCornerKicksNumber() {
          return firstHalfCornerKicksNumber_;
        }
        /**
         * <pre>
         *半场角球数量
         * </pre>
         *
         * <code>int32 first_half_corner_kicks_number = 8;</code>
         */
        public Builder setFirstHalfCornerKicksNumber(int value) {
          
          firstHalfCornerKicksNumber_ = value;
          onChanged();
          return this;
        }
        /**
         * <pre>
         *半场角球数量
         * </pre>
         *
         * <code>int32 first_half_corner_kicks_number = 8;</code>
         */
        public Builder clearFirstHalfCornerKicksNumber() {
          
          firstHalfCornerKicksNumber_ = 0;
          onChanged();
          return this;
        }
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return this;
        }

        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return this;
        }


        // @@protoc_insertion_point(builder_scope:google.protobuf.Match.Team)
      }

      // @@protoc_insertion_point(class_scope:google.protobuf.Match.Team)
      private static final Match.Team DEFAULT_INSTANCE;
      static {
        // Shared all-default Team. getDefaultInstance returns it, and Match falls back to it when
        // no home or guest team is set.
        DEFAULT_INSTANCE = new Match.Team();
      }

      public static Match.Team getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Used by every static parse method and by Match when it reads its team fields.
       * parsePartialFrom runs the private stream constructor.
       */
      private static final Parser<Team>
          PARSER = new AbstractParser<Team>() {
        public Team parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Team(input, extensionRegistry);
        }
      };

      public static Parser<Team> parser() {
        return PARSER;
      }

      /**
       * Returns the shared static parser. All Team instances use the same one.
       */
      @Override
      public Parser<Team> getParserForType() {
        return PARSER;
      }

      public Match.Team getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Protobuf enum {@code google.protobuf.Match.Category}
     */
    public enum Category
        implements ProtocolMessageEnum {
      /**
       * <code>CURRENT_PERIOD = 0;</code>
       */
      CURRENT_PERIOD(0),
      /**
       * <code>FOOTBALL_LOTTERY = 1;</code>
       */
      FOOTBALL_LOTTERY(1),
      /**
       * <code>SPORT_LOTTERY = 2;</code>
       */
      SPORT_LOTTERY(2),
      /**
       * <code>SINGLE_LOTTERY = 3;</code>
       */
      SINGLE_LOTTERY(3),
      /**
       * Stands for any wire number that has no constant. Its value of -1 never reaches the wire,
       * because getNumber throws for it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>CURRENT_PERIOD = 0;</code>
       */
      public static final int CURRENT_PERIOD_VALUE = 0;
      /**
       * <code>FOOTBALL_LOTTERY = 1;</code>
       */
      public static final int FOOTBALL_LOTTERY_VALUE = 1;
      /**
       * <code>SPORT_LOTTERY = 2;</code>
       */
      public static final int SPORT_LOTTERY_VALUE = 2;
      /**
       * <code>SINGLE_LOTTERY = 3;</code>
       */
      public static final int SINGLE_LOTTERY_VALUE = 3;


      /**
       * Throwing here means setCategories(index, UNRECOGNIZED), addCategories(UNRECOGNIZED) and
       * addAllCategories with UNRECOGNIZED fail with IllegalArgumentException instead of storing
       * -1.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Category valueOf(int value) {
        // Same lookup as forNumber, so it also returns null for numbers that have no constant.
        return forNumber(value);
      }

      /**
       * Returns null for numbers without a constant, such as 4 or -1. The list converter turns
       * that null into UNRECOGNIZED.
       */
      public static Category forNumber(int value) {
        switch (value) {
          case 0: return CURRENT_PERIOD;
          case 1: return FOOTBALL_LOTTERY;
          case 2: return SPORT_LOTTERY;
          case 3: return SINGLE_LOTTERY;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Category>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant lookup handed to protobuf internals. It is backed by forNumber, so it
       * also yields null for unknown numbers.
       */
      private static final Internal.EnumLiteMap<
          Category> internalValueMap =
            new Internal.EnumLiteMap<Category>() {
              public Category findValueByNumber(int number) {
                return Category.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Category is the first enum declared inside Match's descriptor, so index 0 must match that
       * declaration order.
       */
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return Match.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Constants in declaration order. valueOf(descriptor) indexes into this array, so the order
       * must match the value order in the descriptor.
       */
      private static final Category[] VALUES = values();

      /**
       * Rejects a descriptor that belongs to a different enum. An index of -1 marks a value this
       * type does not know, and it maps to UNRECOGNIZED.
       */
      public static Category valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private Category(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:google.protobuf.Match.Category)
    }

    private int bitField0_;
    /**
     * Field numbers feed hashCode and match the tags the parser reads. For example, id is 1 and is
     * read under tag 8 = 1 << 3.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <pre>
     *赛事ID
     * </pre>
     *
     * <code>int32 id = 1;</code>
     */
    public int getId() {
      return id_;
    }

    public static final int LEAGUE_ID_FIELD_NUMBER = 2;
    private int leagueId_;
    /**
     * <pre>
     *所属联赛
     * </pre>
     *
     * <code>int32 league_id = 2;</code>
     */
    public int getLeagueId() {
      return leagueId_;
    }

    public static final int STATE_CODE_FIELD_NUMBER = 3;
    /**
     * Signed sint32 field. Zigzag encoding keeps small negative codes short: -1 costs one byte,
     * where plain int32 would need ten.
     */
    private int stateCode_;
    /**
     * <pre>
     * 赛程状态码
     * </pre>
     *
     * <code>sint32 state_code = 3;</code>
     */
    public int getStateCode() {
      return stateCode_;
    }

    public static final int MATCH_TIME_FIELD_NUMBER = 4;
    /**
     * int64 on the wire, written only when nonzero. A positive value can take up to nine varint
     * bytes, and a negative one takes ten.
     */
    private long matchTime_;
    /**
     * <pre>
     *赛事赛程时间
     * </pre>
     *
     * <code>int64 match_time = 4;</code>
     */
    public long getMatchTime() {
      return matchTime_;
    }

    public static final int START_TIME_FIELD_NUMBER = 5;
    private long startTime_;
    /**
     * <pre>
     *赛事开始时间
     * </pre>
     *
     * <code>int64 start_time = 5;</code>
     */
    public long getStartTime() {
      return startTime_;
    }

    public static final int HOME_TEAM_FIELD_NUMBER = 6;
    /**
     * Null means the field is absent, and hasHomeTeam tests exactly that. getHomeTeam substitutes
     * Team's default instance, so callers get a Team rather than null.
     */
    private Match.Team homeTeam_;
    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    public boolean hasHomeTeam() {
      return homeTeam_ != null;
    }
    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    public Match.Team getHomeTeam() {
      return homeTeam_ == null ? Match.Team.getDefaultInstance() : homeTeam_;
    }
    /**
     * <pre>
     *主队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team home_team = 6;</code>
     */
    public Match.TeamOrBuilder getHomeTeamOrBuilder() {
      // No separate builder exists on a built message, so the OrBuilder view is the Team itself.
      return getHomeTeam();
    }

    public static final int GUEST_TEAM_FIELD_NUMBER = 7;
    /**
     * Same presence rule as homeTeam_, for field 7.
     */
    private Match.Team guestTeam_;
    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    public boolean hasGuestTeam() {
      return guestTeam_ != null;
    }
    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    public Match.Team getGuestTeam() {
      return guestTeam_ == null ? Match.Team.getDefaultInstance() : guestTeam_;
    }
    /**
     * <pre>
     *客队
     * </pre>
     *
     * <code>.google.protobuf.Match.Team guest_team = 7;</code>
     */
    public Match.TeamOrBuilder getGuestTeamOrBuilder() {
      return getGuestTeam();
    }

    public static final int INITIAL_ODDS_FIELD_NUMBER = 8;
    /**
     * Prototype entry for the initial_odds map, with an empty-string key and OddsValue's default
     * instance as its value. It parses and builds the per-entry messages. Because it sits in a
     * nested holder class, it is created only on first use, after the descriptors exist.
     */
    private static final class InitialOddsDefaultEntry {
      static final MapEntry<
          String, OddsLine.OddsValue> defaultEntry =
              MapEntry
              .<String, OddsLine.OddsValue>newDefaultInstance(
                  MatchProto.initialOddsEntryDescriptor, 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.MESSAGE,
                  OddsLine.OddsValue.getDefaultInstance());
    }
    /**
     * Stays null until the parse finds an entry or buildPartial supplies a map. Readers go through
     * internalGetInitialOdds and see an empty map in that case.
     */
    private MapField<
        String, OddsLine.OddsValue> initialOdds_;
    private MapField<String, OddsLine.OddsValue>
    internalGetInitialOdds() {
      if (initialOdds_ == null) {
        return MapField.emptyMapField(
            InitialOddsDefaultEntry.defaultEntry);
      }
      return initialOdds_;
    }

    /**
     * Counts the entries through the map view. It returns 0 when no entry was ever read or set.
     */
    public int getInitialOddsCount() {
      return internalGetInitialOdds().getMap().size();
    }
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    public boolean containsInitialOdds(
        String key) {
      // A null key is rejected up front with NullPointerException, matching the put side, which
      // never stores a null key.
      if (key == null) { throw new NullPointerException(); }
      return internalGetInitialOdds().getMap().containsKey(key);
    }
    /**
     * Use {@link #getInitialOddsMap()} instead.
     */
    @Deprecated
    public Map<String, OddsLine.OddsValue> getInitialOdds() {
      return getInitialOddsMap();
    }
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    public Map<String, OddsLine.OddsValue> getInitialOddsMap() {
      return internalGetInitialOdds().getMap();
    }
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    public OddsLine.OddsValue getInitialOddsOrDefault(
        String key,
        OddsLine.OddsValue defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, OddsLine.OddsValue> map =
          internalGetInitialOdds().getMap();
      // Checks containsKey before get, so a present key always returns its stored value.
      // defaultValue, which may itself be null, is returned only for absent keys.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 初赔
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
     */

    public OddsLine.OddsValue getInitialOddsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, OddsLine.OddsValue> map =
          internalGetInitialOdds().getMap();
      // An absent key throws IllegalArgumentException with no message. Callers that expect gaps
      // should use containsInitialOdds or the OrDefault form.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int CATEGORIES_FIELD_NUMBER = 9;
    /**
     * Raw enum numbers in wire order, including numbers that have no Category constant. The field
     * is never null, since the constructor and buildPartial both assign a list.
     */
    private List<Integer> categories_;
    /**
     * Maps a raw number to its constant and any unknown number to UNRECOGNIZED. Both the list view
     * and the index view use it, so they agree.
     */
    private static final Internal.ListAdapter.Converter<
        Integer, Category> categories_converter_ =
            new Internal.ListAdapter.Converter<
                Integer, Category>() {
              public Category convert(Integer from) {
                // The Integer is unboxed and passed to the deprecated int valueOf, which is the
                // same lookup as forNumber.
                Category result = Category.valueOf(from);
                return result == null ? Category.UNRECOGNIZED : result;
              }
            };
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    public List<Category> getCategoriesList() {
      // Returns a new adapter view over categories_ that converts each element on access, so no
      // list is copied.
      return new Internal.ListAdapter<
          Integer, Category>(categories_, categories_converter_);
    }
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    public int getCategoriesCount() {
      return categories_.size();
    }
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    public Category getCategories(int index) {
      // An index out of range throws IndexOutOfBoundsException from the underlying list before any
      // conversion.
      return categories_converter_.convert(categories_.get(index));
    }
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    public List<Integer>
    getCategoriesValueList() {
      // Returns the stored list itself. After parsing or building it is unmodifiable or the shared
      // empty list, so callers cannot change the message through it.
      return categories_;
    }
    /**
     * <pre>
     * 所属类别
     * </pre>
     *
     * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
     */
    public int getCategoriesValue(int index) {
      return categories_.get(index);
    }
    /**
     * Byte length of the packed category numbers. getSerializedSize sets it and writeTo writes it
     * as the length prefix, so it is correct only after a size pass.
     */
    private int categoriesMemoizedSerializedSize;

    public static final int CATEGORY_MATCH_IDS_FIELD_NUMBER = 10;
    /**
     * Prototype entry for category_match_ids, with an empty string as both key and value. It is
     * held lazily like the initial-odds prototype.
     */
    private static final class CategoryMatchIdsDefaultEntry {
      static final MapEntry<
          String, String> defaultEntry =
              MapEntry
              .<String, String>newDefaultInstance(
                  MatchProto.categoryMatchIdsEntryDescriptor, 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * Stays null until an entry is parsed or a builder supplies a map. internalGetCategoryMatchIds
     * then returns an empty map field.
     */
    private MapField<
        String, String> categoryMatchIds_;
    private MapField<String, String>
    internalGetCategoryMatchIds() {
      if (categoryMatchIds_ == null) {
        return MapField.emptyMapField(
            CategoryMatchIdsDefaultEntry.defaultEntry);
      }
      return categoryMatchIds_;
    }

    public int getCategoryMatchIdsCount() {
      return internalGetCategoryMatchIds().getMap().size();
    }
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    public boolean containsCategoryMatchIds(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetCategoryMatchIds().getMap().containsKey(key);
    }
    /**
     * Use {@link #getCategoryMatchIdsMap()} instead.
     */
    @Deprecated
    public Map<String, String> getCategoryMatchIds() {
      return getCategoryMatchIdsMap();
    }
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    public Map<String, String> getCategoryMatchIdsMap() {
      return internalGetCategoryMatchIds().getMap();
    }
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    public String getCategoryMatchIdsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetCategoryMatchIds().getMap();
      // Same lookup rule as the odds maps: a present key returns its value, even an empty string,
      // and only an absent key yields defaultValue.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 所属类别ID
     * </pre>
     *
     * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
     */

    public String getCategoryMatchIdsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetCategoryMatchIds().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int HAS_CORNER_KICKS_FIELD_NUMBER = 11;
    /**
     * Only true is written. false is the default and is omitted, so a reader cannot tell an
     * explicit false from an absent field.
     */
    private boolean hasCornerKicks_;
    /**
     * <pre>
     * 是否有角球
     * </pre>
     *
     * <code>bool has_corner_kicks = 11;</code>
     */
    public boolean getHasCornerKicks() {
      return hasCornerKicks_;
    }

    public static final int HAS_LINEUP_FIELD_NUMBER = 12;
    private boolean hasLineup_;
    /**
     * <pre>
     * 是否有阵容
     * </pre>
     *
     * <code>bool has_lineup = 12;</code>
     */
    public boolean getHasLineup() {
      return hasLineup_;
    }

    public static final int HAS_LIVE_VIDEO_FIELD_NUMBER = 13;
    private boolean hasLiveVideo_;
    /**
     * <pre>
     * 是否有现场直播
     * </pre>
     *
     * <code>bool has_live_video = 13;</code>
     */
    public boolean getHasLiveVideo() {
      return hasLiveVideo_;
    }

    public static final int HAS_HIGHLIGHTS_FIELD_NUMBER = 14;
    private boolean hasHighlights_;
    /**
     * <pre>
     * 是否有集锦
     * </pre>
     *
     * <code>bool has_highlights = 14;</code>
     */
    public boolean getHasHighlights() {
      return hasHighlights_;
    }

    public static final int LIVE_ODDS_FIELD_NUMBER = 15;
    /**
     * Prototype entry for the live_odds map. It has the same key and value types as the
     * initial-odds entry but uses its own descriptor.
     */
    private static final class LiveOddsDefaultEntry {
      static final MapEntry<
          String, OddsLine.OddsValue> defaultEntry =
              MapEntry
              .<String, OddsLine.OddsValue>newDefaultInstance(
                  MatchProto.liveOddsEntryDescriptor, 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.MESSAGE,
                  OddsLine.OddsValue.getDefaultInstance());
    }
    /**
     * Same null-until-used rule as initialOdds_, for field 15.
     */
    private MapField<
        String, OddsLine.OddsValue> liveOdds_;
    private MapField<String, OddsLine.OddsValue>
    internalGetLiveOdds() {
      if (liveOdds_ == null) {
        return MapField.emptyMapField(
            LiveOddsDefaultEntry.defaultEntry);
      }
      return liveOdds_;
    }

    public int getLiveOddsCount() {
      return internalGetLiveOdds().getMap().size();
    }
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    public boolean containsLiveOdds(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetLiveOdds().getMap().containsKey(key);
    }
    /**
     * Use {@link #getLiveOddsMap()} instead.
     */
    @Deprecated
    public Map<String, OddsLine.OddsValue> getLiveOdds() {
      return getLiveOddsMap();
    }
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    public Map<String, OddsLine.OddsValue> getLiveOddsMap() {
      return internalGetLiveOdds().getMap();
    }
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    public OddsLine.OddsValue getLiveOddsOrDefault(
        String key,
        OddsLine.OddsValue defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, OddsLine.OddsValue> map =
          internalGetLiveOdds().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 滚球
     * </pre>
     *
     * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
     */

    public OddsLine.OddsValue getLiveOddsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, OddsLine.OddsValue> map =
          internalGetLiveOdds().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int ADDITIONAL_INFORMATION_FIELD_NUMBER = 16;
    /**
     * Holds a String or UTF-8 ByteString and converts lazily, as the team name does. Being
     * volatile publishes the cached form across threads.
     */
    private volatile Object additionalInformation_;
    /**
     * <pre>
     * 额外的信息
     * </pre>
     *
     * <code>string additional_information = 16;</code>
     */
    public String getAdditionalInformation() {
      // The bytes were checked as UTF-8 when parsed or set, so decoding here loses nothing.
      Object ref = additionalInformation_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        additionalInformation_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 额外的信息
     * </pre>
     *
     * <code>string additional_information = 16;</code>
     */
    public ByteString
        getAdditionalInformationBytes() {
      // Encodes once and caches the result, which writeTo and getSerializedSize reuse.
      Object ref = additionalInformation_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        additionalInformation_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COUNTRY_ID_FIELD_NUMBER = 17;
    /**
     * int32 field 17. Like the other int32 fields, it is written only when nonzero.
     */
    private int countryId_;
    /**
     * <pre>
     * 国家ID
     * </pre>
     *
     * <code>int32 country_id = 17;</code>
     */
    public int getCountryId() {
      return countryId_;
    }

    /**
     * Cache for isInitialized. Match has no required fields, so the first check stores 1 and
     * returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits fields in number order and skips defaults. Each map entry is rebuilt as a small key
     * and value message and written under the map's field number.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called for its side effect: it fills categoriesMemoizedSerializedSize, which the packed
      // categories block below writes as its length. Without it, a message whose size had never
      // been computed would write a length of zero ahead of its category bytes.
      getSerializedSize();
      if (id_ != 0) {
        output.writeInt32(1, id_);
      }
      if (leagueId_ != 0) {
        output.writeInt32(2, leagueId_);
      }
      if (stateCode_ != 0) {
        output.writeSInt32(3, stateCode_);
      }
      if (matchTime_ != 0L) {
        output.writeInt64(4, matchTime_);
      }
      if (startTime_ != 0L) {
        output.writeInt64(5, startTime_);
      }
      // A team is written whenever present, even when it equals the default, so its presence
      // survives a round trip as an empty nested message.
      if (homeTeam_ != null) {
        output.writeMessage(6, getHomeTeam());
      }
      if (guestTeam_ != null) {
        output.writeMessage(7, getGuestTeam());
      }
      // The map's iteration order sets the entry order on the wire. The reader puts entries back
      // by key, so the order does not change the decoded map.
      for (Map.Entry<String, OddsLine.OddsValue> entry
          : internalGetInitialOdds().getMap().entrySet()) {
        MapEntry<String, OddsLine.OddsValue>
        initialOdds = InitialOddsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        output.writeMessage(8, initialOdds);
      }
      // Categories are always written packed: one tag 74, one length, then the numbers. Example:
      // categories [1, 3] are written as the bytes 74, 2, 1, 3.
      if (getCategoriesList().size() > 0) {
        output.writeUInt32NoTag(74);
        output.writeUInt32NoTag(categoriesMemoizedSerializedSize);
      }
      // The loop writes nothing for an empty list, matching the header that was skipped above.
      for (int i = 0; i < categories_.size(); i++) {
        output.writeEnumNoTag(categories_.get(i));
      }
      for (Map.Entry<String, String> entry
          : internalGetCategoryMatchIds().getMap().entrySet()) {
        MapEntry<String, String>
        categoryMatchIds = CategoryMatchIdsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        output.writeMessage(10, categoryMatchIds);
      }
      // Only true flags are written, with one tag byte and one value byte each.
      if (hasCornerKicks_ != false) {
        output.writeBool(11, hasCornerKicks_);
      }
      if (hasLineup_ != false) {
        output.writeBool(12, hasLineup_);
      }
      if (hasLiveVideo_ != false) {
        output.writeBool(13, hasLiveVideo_);
      }
      if (hasHighlights_ != false) {
        output.writeBool(14, hasHighlights_);
      }
      for (Map.Entry<String, OddsLine.OddsValue> entry
          : internalGetLiveOdds().getMap().entrySet()) {
        MapEntry<String, OddsLine.OddsValue>
        liveOdds = LiveOddsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        output.writeMessage(15, liveOdds);
      }
      // Emptiness is tested on the UTF-8 bytes, which also caches them for writeString.
      if (!getAdditionalInformationBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 16, additionalInformation_);
      }
      if (countryId_ != 0) {
        output.writeInt32(17, countryId_);
      }
    }

    /**
     * Mirrors writeTo field by field and caches the total in memoizedSize. A built Match does not
     * change, so the cached value stays valid.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, id_);
      }
      if (leagueId_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, leagueId_);
      }
      if (stateCode_ != 0) {
        size += CodedOutputStream
          .computeSInt32Size(3, stateCode_);
      }
      if (matchTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(4, matchTime_);
      }
      if (startTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(5, startTime_);
      }
      // computeMessageSize counts the tag, the length prefix and the team's own size, which the
      // team caches in turn.
      if (homeTeam_ != null) {
        size += CodedOutputStream
          .computeMessageSize(6, getHomeTeam());
      }
      if (guestTeam_ != null) {
        size += CodedOutputStream
          .computeMessageSize(7, getGuestTeam());
      }
      // Each entry message is built here only to measure it. writeTo builds it again when it
      // writes.
      for (Map.Entry<String, OddsLine.OddsValue> entry
           : internalGetInitialOdds().getMap().entrySet()) {
        MapEntry<String, OddsLine.OddsValue>
        initialOdds = InitialOddsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
          .computeMessageSize(8, initialOdds);
      }
      {
        // The packed payload is summed separately so it can be cached for writeTo. The header then
        // adds one tag byte (74 fits in one) and the varint of the payload length. Example: [1, 3]
        // gives a dataSize of 2 and a header of 1 + 1, so 4 bytes in all.
        int dataSize = 0;
        for (int i = 0; i < categories_.size(); i++) {
          dataSize += CodedOutputStream
            .computeEnumSizeNoTag(categories_.get(i));
        }
        size += dataSize;
        if (!getCategoriesList().isEmpty()) {
          size += 1;
          size += CodedOutputStream
              .computeUInt32SizeNoTag(dataSize);
        }
        // Saved for writeTo, which needs the payload length without recomputing it.
        categoriesMemoizedSerializedSize = dataSize;
      }
      for (Map.Entry<String, String> entry
           : internalGetCategoryMatchIds().getMap().entrySet()) {
        MapEntry<String, String>
        categoryMatchIds = CategoryMatchIdsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
          .computeMessageSize(10, categoryMatchIds);
      }
      if (hasCornerKicks_ != false) {
        size += CodedOutputStream
          .computeBoolSize(11, hasCornerKicks_);
      }
      if (hasLineup_ != false) {
        size += CodedOutputStream
          .computeBoolSize(12, hasLineup_);
      }
      if (hasLiveVideo_ != false) {
        size += CodedOutputStream
          .computeBoolSize(13, hasLiveVideo_);
      }
      if (hasHighlights_ != false) {
        size += CodedOutputStream
          .computeBoolSize(14, hasHighlights_);
      }
      for (Map.Entry<String, OddsLine.OddsValue> entry
           : internalGetLiveOdds().getMap().entrySet()) {
        MapEntry<String, OddsLine.OddsValue>
        liveOdds = LiveOddsDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
          .computeMessageSize(15, liveOdds);
      }
      if (!getAdditionalInformationBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(16, additionalInformation_);
      }
      if (countryId_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(17, countryId_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Team presence is compared before content, so an absent team differs from one set to the
     * default instance. Maps are compared as MapFields, and categories by raw numbers, so two
     * different unknown numbers differ even though both read as UNRECOGNIZED.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Match)) {
        return super.equals(obj);
      }
      Match other = (Match) obj;

      if (getId()
          != other.getId()) return false;
      if (getLeagueId()
          != other.getLeagueId()) return false;
      if (getStateCode()
          != other.getStateCode()) return false;
      if (getMatchTime()
          != other.getMatchTime()) return false;
      if (getStartTime()
          != other.getStartTime()) return false;
      if (hasHomeTeam() != other.hasHomeTeam()) return false;
      if (hasHomeTeam()) {
        if (!getHomeTeam()
            .equals(other.getHomeTeam())) return false;
      }
      if (hasGuestTeam() != other.hasGuestTeam()) return false;
      if (hasGuestTeam()) {
        if (!getGuestTeam()
            .equals(other.getGuestTeam())) return false;
      }
      if (!internalGetInitialOdds().equals(
          other.internalGetInitialOdds())) return false;
      if (!categories_.equals(other.categories_)) return false;
      if (!internalGetCategoryMatchIds().equals(
          other.internalGetCategoryMatchIds())) return false;
      if (getHasCornerKicks()
          != other.getHasCornerKicks()) return false;
      if (getHasLineup()
          != other.getHasLineup()) return false;
      if (getHasLiveVideo()
          != other.getHasLiveVideo()) return false;
      if (getHasHighlights()
          != other.getHasHighlights()) return false;
      if (!internalGetLiveOdds().equals(
          other.internalGetLiveOdds())) return false;
      if (!getAdditionalInformation()
          .equals(other.getAdditionalInformation())) return false;
      if (getCountryId()
          != other.getCountryId()) return false;
      return true;
    }

    /**
     * Teams, maps and categories contribute only when present or non-empty, while scalars and
     * flags always contribute. The 64-bit times are folded to int by Internal.hashLong. Like
     * equals, it uses raw category numbers.
     */
    @Override
    public int hashCode() {
      // A cached value of 0 means not yet computed, so a real hash of 0 is recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId();
      hash = (37 * hash) + LEAGUE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getLeagueId();
      hash = (37 * hash) + STATE_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getStateCode();
      hash = (37 * hash) + MATCH_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMatchTime());
      hash = (37 * hash) + START_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getStartTime());
      if (hasHomeTeam()) {
        hash = (37 * hash) + HOME_TEAM_FIELD_NUMBER;
        hash = (53 * hash) + getHomeTeam().hashCode();
      }
      if (hasGuestTeam()) {
        hash = (37 * hash) + GUEST_TEAM_FIELD_NUMBER;
        hash = (53 * hash) + getGuestTeam().hashCode();
      }
      if (!internalGetInitialOdds().getMap().isEmpty()) {
        hash = (37 * hash) + INITIAL_ODDS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetInitialOdds().hashCode();
      }
      if (getCategoriesCount() > 0) {
        hash = (37 * hash) + CATEGORIES_FIELD_NUMBER;
        hash = (53 * hash) + categories_.hashCode();
      }
      if (!internalGetCategoryMatchIds().getMap().isEmpty()) {
        hash = (37 * hash) + CATEGORY_MATCH_IDS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetCategoryMatchIds().hashCode();
      }
      hash = (37 * hash) + HAS_CORNER_KICKS_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasCornerKicks());
      hash = (37 * hash) + HAS_LINEUP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasLineup());
      hash = (37 * hash) + HAS_LIVE_VIDEO_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasLiveVideo());
      hash = (37 * hash) + HAS_HIGHLIGHTS_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasHighlights());
      if (!internalGetLiveOdds().getMap().isEmpty()) {
        hash = (37 * hash) + LIVE_ODDS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetLiveOdds().hashCode();
      }
      hash = (37 * hash) + ADDITIONAL_INFORMATION_FIELD_NUMBER;
      hash = (53 * hash) + getAdditionalInformation().hashCode();
      hash = (37 * hash) + COUNTRY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getCountryId();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every static parse entry point for Match goes through PARSER. The byte-based forms report
     * only InvalidProtocolBufferException.
     */
    public static Match parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Match parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Match parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Match parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Match parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Match parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length first, so Matches can be read in sequence from one stream. Returns
     * null when the stream is already at its end.
     */
    public static Match parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Match parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Match parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Match parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * A blank builder comes from the default instance's toBuilder, which skips merging.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Match prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance returns a blank Builder. Any other Match is merged into a new one, so
     * its maps and categories are copied or adopted under the merge rules.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when a Match is edited as a child of another builder. The parent hook lets changes be
     * reported upward.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code google.protobuf.Match}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:google.protobuf.Match)
        MatchOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return MatchProto.matchDescriptor;
      }

      /**
       * The builder's read path by field number. It returns the current map field, or an empty one
       * if none exists yet.
       */
      @SuppressWarnings({"rawtypes"})
      protected MapField internalGetMapField(
          int number) {
        switch (number) {
          case 15:
            return internalGetLiveOdds();
          case 8:
            return internalGetInitialOdds();
          case 10:
            return internalGetCategoryMatchIds();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * The write path used by reflection. It goes through the internalGetMutable accessors, which
       * create the map or copy a frozen one before it is changed.
       */
      @SuppressWarnings({"rawtypes"})
      protected MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 15:
            return internalGetMutableLiveOdds();
          case 8:
            return internalGetMutableInitialOdds();
          case 10:
            return internalGetMutableCategoryMatchIds();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Same reflection table as the message uses. It is bound on first use to the Match and
       * Builder accessor methods.
       */
      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return MatchProto.matchFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Match.class, Match.Builder.class);
      }

      // Construct using Match.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (Match.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to its default and drops any nested team builders, so a later
       * getHomeTeamBuilder starts from a blank Team. The map clears go through the mutable
       * accessors, which copy a map frozen by an earlier build before emptying it, so earlier
       * built messages keep their entries.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;

        leagueId_ = 0;

        stateCode_ = 0;

        matchTime_ = 0L;

        startTime_ = 0L;

        // Both branches drop the stored team. The second also discards the nested builder, so a
        // builder handed out earlier no longer affects what this builder builds.
        if (homeTeamBuilder_ == null) {
          homeTeam_ = null;
        } else {
          homeTeam_ = null;
          homeTeamBuilder_ = null;
        }
        if (guestTeamBuilder_ == null) {
          guestTeam_ = null;
        } else {
          guestTeam_ = null;
          guestTeamBuilder_ = null;
        }
        internalGetMutableInitialOdds().clear();
        // Goes back to the shared immutable empty list and clears the ownership bit, so the next
        // add allocates a new list.
        categories_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        internalGetMutableCategoryMatchIds().clear();
        hasCornerKicks_ = false;

        hasLineup_ = false;

        hasLiveVideo_ = false;

        hasHighlights_ = false;

        internalGetMutableLiveOdds().clear();
        additionalInformation_ = "";

        countryId_ = 0;

        return this;
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return MatchProto.matchDescriptor;
      }

      public Match getDefaultInstanceForType() {
        return Match.getDefaultInstance();
      }

      /**
       * Match.isInitialized always returns true, so this never throws and gives the same result as
       * buildPartial.
       */
      public Match build() {
        Match result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Moves the builder's state into a new Match without deep copies. Maps and the categories
       * list are handed over and frozen, so this builder must copy them before its next change. If
       * nested team builders are in use they are built here; otherwise the stored Team reference
       * is shared.
       */
      public Match buildPartial() {
        Match result = new Match(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.id_ = id_;
        result.leagueId_ = leagueId_;
        result.stateCode_ = stateCode_;
        result.matchTime_ = matchTime_;
        result.startTime_ = startTime_;
        // With a nested builder in use, its current state is built now. Later edits to that nested
        // builder affect only future builds.
        if (homeTeamBuilder_ == null) {
          result.homeTeam_ = homeTeam_;
        } else {
          result.homeTeam_ = homeTeamBuilder_.build();
        }
        if (guestTeamBuilder_ == null) {
          result.guestTeam_ = guestTeam_;
        } else {
          result.guestTeam_ = guestTeamBuilder_.build();
        }
        // makeImmutable freezes the very MapField this builder still holds.
        // internalGetMutableInitialOdds later finds isMutable false and copies it, leaving this
        // Match untouched. A builder without a map passes an empty map field from
        // internalGetInitialOdds.
        result.initialOdds_ = internalGetInitialOdds();
        result.initialOdds_.makeImmutable();
        // A list this builder owns is wrapped as unmodifiable and the ownership bit is cleared.
        // The result and the builder then share it, and ensureCategoriesIsMutable copies it before
        // the next change.
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          categories_ = Collections.unmodifiableList(categories_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.categories_ = categories_;
        result.categoryMatchIds_ = internalGetCategoryMatchIds();
        result.categoryMatchIds_.makeImmutable();
        result.hasCornerKicks_ = hasCornerKicks_;
        result.hasLineup_ = hasLineup_;
        result.hasLiveVideo_ = hasLiveVideo_;
        result.hasHighlights_ = hasHighlights_;
        result.liveOdds_ = internalGetLiveOdds();
        result.liveOdds_.makeImmutable();
        // Passes on whichever String or ByteString form the builder holds. Both are immutable.
        result.additionalInformation_ = additionalInformation_;
        result.countryId_ = countryId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Copies builder state through the base class. The cast keeps the Builder type so calls can
       * be chained.
       */
      public Builder clone() {
        return (Builder) super.clone();
      }
      /**
       * Descriptor-based mutators go through the base class and matchFieldAccessorTable. The
       * overrides only narrow the return type.
       */
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * Takes the typed path for Match. Any other message is merged through its descriptor by the
       * base class.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof Match) {
          return mergeFrom((Match)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars, strings and flags are copied only when non-default. Teams are merged field by
       * field, map entries from other overwrite equal keys, and categories are appended. Example:
       * a builder with id 5 and categories [1], merged with other having id 0 and categories [2,
       * 3], ends with id 5 and [1, 2, 3].
       */
      public Builder mergeFrom(Match other) {
        // Merging the default instance changes nothing, so it returns before marking the builder
        // changed.
        if (other == Match.getDefaultInstance()) return this;
        if (other.getId() != 0) {
          setId(other.getId());
        }
        if (other.getLeagueId() != 0) {
          setLeagueId(other.getLeagueId());
        }
        if (other.getStateCode() != 0) {
          setStateCode(other.getStateCode());
        }
        if (other.getMatchTime() != 0L) {
          setMatchTime(other.getMatchTime());
        }
        if (other.getStartTime() != 0L) {
          setStartTime(other.getStartTime());
        }
        // A present team is combined field by field with any team already in the builder rather
        // than replacing it, so the builder's non-zero counters survive where other holds zeros.
        if (other.hasHomeTeam()) {
          mergeHomeTeam(other.getHomeTeam());
        }
        if (other.hasGuestTeam()) {
          mergeGuestTeam(other.getGuestTeam());
        }
        // Entries of other are put into this map, replacing values for equal keys and keeping all
        // others. Passing through the mutable accessor copies a frozen map first.
        internalGetMutableInitialOdds().mergeFrom(
            other.internalGetInitialOdds());
        // If this builder has no categories, other's list is adopted as it is and the ownership
        // bit cleared, so it is copied before any later change. Otherwise both lists are joined in
        // an owned copy.
        if (!other.categories_.isEmpty()) {
          if (categories_.isEmpty()) {
            categories_ = other.categories_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureCategoriesIsMutable();
            categories_.addAll(other.categories_);
          }
          onChanged();
        }
        internalGetMutableCategoryMatchIds().mergeFrom(
            other.internalGetCategoryMatchIds());
        // A false flag in other cannot clear a true flag here, because false is the default and is
        // skipped.
        if (other.getHasCornerKicks() != false) {
          setHasCornerKicks(other.getHasCornerKicks());
        }
        if (other.getHasLineup() != false) {
          setHasLineup(other.getHasLineup());
        }
        if (other.getHasLiveVideo() != false) {
          setHasLiveVideo(other.getHasLiveVideo());
        }
        if (other.getHasHighlights() != false) {
          setHasHighlights(other.getHasHighlights());
        }
        internalGetMutableLiveOdds().mergeFrom(
            other.internalGetLiveOdds());
        if (!other.getAdditionalInformation().isEmpty()) {
          // Copies the raw field, keeping other's String or ByteString form, so nothing is
          // re-encoded.
          additionalInformation_ = other.additionalInformation_;
          onChanged();
        }
        if (other.getCountryId() != 0) {
          setCountryId(other.getCountryId());
        }
        // Marks the builder changed even if every field of other was at its default, since only
        // the exact default instance returns early.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole Match and merges it in. If parsing fails, the finally block still merges
       * the partial message carried by the exception before the error is rethrown, so fields
       * already read are kept.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Match parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The unfinished message was attached by the parsing constructor's catch blocks. It
          // holds every field read before the failure.
          parsedMessage = (Match) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's ownership flags. Only 0x100 is used: it is set while categories_ is a
       * private ArrayList that may be changed in place.
       */
      private int bitField0_;

      private int id_ ;
      /**
       * <pre>
       *赛事ID
       * </pre>
       *
       * <code>int32 id = 1;</code>
       */
      public int getId() {
        return id_;
      }
      /**
       * <pre>
       *赛事ID
       * </pre>
       *
       * <code>int32 id = 1;</code>
       */
      public Builder setId(int value) {
        
        // Setting 0 is the same as clearing: writeTo omits the field and mergeFrom treats it as
        // unset. The other int setters behave the same way.
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *赛事ID
       * </pre>
       *
       * <code>int32 id = 1;</code>
       */
      public Builder clearId() {
        
        id_ = 0;
        onChanged();
        return this;
      }

      private int leagueId_ ;
      /**
       * <pre>
       *所属联赛
       * </pre>
       *
       * <code>int32 league_id = 2;</code>
       */
      public int getLeagueId() {
        return leagueId_;
      }
      /**
       * <pre>
       *所属联赛
       * </pre>
       *
       * <code>int32 league_id = 2;</code>
       */
      public Builder setLeagueId(int value) {
        
        leagueId_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *所属联赛
       * </pre>
       *
       * <code>int32 league_id = 2;</code>
       */
      public Builder clearLeagueId() {
        
        leagueId_ = 0;
        onChanged();
        return this;
      }

      private int stateCode_ ;
      /**
       * <pre>
       * 赛程状态码
       * </pre>
       *
       * <code>sint32 state_code = 3;</code>
       */
      public int getStateCode() {
        return stateCode_;
      }
      /**
       * <pre>
       * 赛程状态码
       * </pre>
       *
       * <code>sint32 state_code = 3;</code>
       */
      public Builder setStateCode(int value) {
        
        // Negative codes are allowed. Because the field is zigzag-encoded, -2 is written as a
        // single varint byte holding 3.
        stateCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 赛程状态码
       * </pre>
       *
       * <code>sint32 state_code = 3;</code>
       */
      public Builder clearStateCode() {
        
        stateCode_ = 0;
        onChanged();
        return this;
      }

      private long matchTime_ ;
      /**
       * <pre>
       *赛事赛程时间
       * </pre>
       *
       * <code>int64 match_time = 4;</code>
       */
      public long getMatchTime() {
        return matchTime_;
      }
      /**
       * <pre>
       *赛事赛程时间
       * </pre>
       *
       * <code>int64 match_time = 4;</code>
       */
      public Builder setMatchTime(long value) {
        
        // Any long is accepted. 0 means unset and is not written.
        matchTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *赛事赛程时间
       * </pre>
       *
       * <code>int64 match_time = 4;</code>
       */
      public Builder clearMatchTime() {
        
        matchTime_ = 0L;
        onChanged();
        return this;
      }

      private long startTime_ ;
      /**
       * <pre>
       *赛事开始时间
       * </pre>
       *
       * <code>int64 start_time = 5;</code>
       */
      public long getStartTime() {
        return startTime_;
      }
      /**
       * <pre>
       *赛事开始时间
       * </pre>
       *
       * <code>int64 start_time = 5;</code>
       */
      public Builder setStartTime(long value) {
        
        startTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *赛事开始时间
       * </pre>
       *
       * <code>int64 start_time = 5;</code>
       */
      public Builder clearStartTime() {
        
        startTime_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Holds the team while no nested builder exists. Once getHomeTeamFieldBuilder runs, the
       * value moves into homeTeamBuilder_ and this field becomes null, so only one of the two is
       * in use at a time.
       */
      private Match.Team homeTeam_ = null;
      private SingleFieldBuilderV3<
          Match.Team, Match.Team.Builder, Match.TeamOrBuilder> homeTeamBuilder_;
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public boolean hasHomeTeam() {
        // An existing nested builder counts as present even when nothing was set in it. Calling
        // getHomeTeamBuilder alone is enough to make the built Match carry a home team.
        return homeTeamBuilder_ != null || homeTeam_ != null;
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Match.Team getHomeTeam() {
        // In nested-builder mode, getMessage returns the team as the nested builder currently has
        // it.
        if (homeTeamBuilder_ == null) {
          return homeTeam_ == null ? Match.Team.getDefaultInstance() : homeTeam_;
        } else {
          return homeTeamBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Builder setHomeTeam(Match.Team value) {
        // On the plain path a null value throws. Otherwise the value is handed to the nested
        // builder's setMessage, which replaces its contents.
        if (homeTeamBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          homeTeam_ = value;
          onChanged();
        } else {
          homeTeamBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Builder setHomeTeam(
          Match.Team.Builder builderForValue) {
        // The given builder is built at once, so later changes to it do not reach this Match
        // builder.
        if (homeTeamBuilder_ == null) {
          homeTeam_ = builderForValue.build();
          onChanged();
        } else {
          homeTeamBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Builder mergeHomeTeam(Match.Team value) {
        // With no current team, the value is taken as it is. Otherwise a new Team is built from
        // the current one with value merged over it, so only value's non-default fields win.
        if (homeTeamBuilder_ == null) {
          if (homeTeam_ != null) {
            homeTeam_ =
              Match.Team.newBuilder(homeTeam_).mergeFrom(value).buildPartial();
          } else {
            homeTeam_ = value;
          }
          onChanged();
        } else {
          homeTeamBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Builder clearHomeTeam() {
        // Both paths leave no team. Dropping the nested builder means hasHomeTeam turns false
        // again.
        if (homeTeamBuilder_ == null) {
          homeTeam_ = null;
          onChanged();
        } else {
          homeTeam_ = null;
          homeTeamBuilder_ = null;
        }

        return this;
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Match.Team.Builder getHomeTeamBuilder() {
        
        // Marks the builder changed and switches the field to nested-builder mode. Edits on the
        // returned builder show up in later build calls of this Match builder.
        onChanged();
        return getHomeTeamFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      public Match.TeamOrBuilder getHomeTeamOrBuilder() {
        // In builder mode this returns the nested builder's live view; otherwise it returns the
        // stored team or the default instance.
        if (homeTeamBuilder_ != null) {
          return homeTeamBuilder_.getMessageOrBuilder();
        } else {
          return homeTeam_ == null ?
              Match.Team.getDefaultInstance() : homeTeam_;
        }
      }
      /**
       * <pre>
       *主队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team home_team = 6;</code>
       */
      private SingleFieldBuilderV3<
          Match.Team, Match.Team.Builder, Match.TeamOrBuilder>
          getHomeTeamFieldBuilder() {
        // The nested builder is created lazily from the current team, or from the default one.
        // getParentForChildren links it so nested edits mark this builder changed, and isClean
        // tells it whether this builder is currently unmodified.
        if (homeTeamBuilder_ == null) {
          homeTeamBuilder_ = new SingleFieldBuilderV3<
              Match.Team, Match.Team.Builder, Match.TeamOrBuilder>(
                  getHomeTeam(),
                  getParentForChildren(),
                  isClean());
          // The value now lives in the nested builder. Keeping it here as well would let two
          // copies drift apart.
          homeTeam_ = null;
        }
        return homeTeamBuilder_;
      }

      /**
       * Same one-owner scheme as homeTeam_, for field 7: either this reference or
       * guestTeamBuilder_ holds the team.
       */
      private Match.Team guestTeam_ = null;
      private SingleFieldBuilderV3<
          Match.Team, Match.Team.Builder, Match.TeamOrBuilder> guestTeamBuilder_;
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public boolean hasGuestTeam() {
        // As with the home team, an existing nested builder makes the field present even when it
        // is empty.
        return guestTeamBuilder_ != null || guestTeam_ != null;
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Match.Team getGuestTeam() {
        if (guestTeamBuilder_ == null) {
          return guestTeam_ == null ? Match.Team.getDefaultInstance() : guestTeam_;
        } else {
          return guestTeamBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Builder setGuestTeam(Match.Team value) {
        if (guestTeamBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          guestTeam_ = value;
          onChanged();
        } else {
          guestTeamBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Builder setGuestTeam(
          Match.Team.Builder builderForValue) {
        if (guestTeamBuilder_ == null) {
          guestTeam_ = builderForValue.build();
          onChanged();
        } else {
          guestTeamBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Builder mergeGuestTeam(Match.Team value) {
        // Merges value into any existing guest team. A missing team is simply replaced by value.
        if (guestTeamBuilder_ == null) {
          if (guestTeam_ != null) {
            guestTeam_ =
              Match.Team.newBuilder(guestTeam_).mergeFrom(value).buildPartial();
          } else {
            guestTeam_ = value;
          }
          onChanged();
        } else {
          guestTeamBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Builder clearGuestTeam() {
        if (guestTeamBuilder_ == null) {
          guestTeam_ = null;
          onChanged();
        } else {
          guestTeam_ = null;
          guestTeamBuilder_ = null;
        }

        return this;
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Match.Team.Builder getGuestTeamBuilder() {
        
        onChanged();
        return getGuestTeamFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      public Match.TeamOrBuilder getGuestTeamOrBuilder() {
        if (guestTeamBuilder_ != null) {
          return guestTeamBuilder_.getMessageOrBuilder();
        } else {
          return guestTeam_ == null ?
              Match.Team.getDefaultInstance() : guestTeam_;
        }
      }
      /**
       * <pre>
       *客队
       * </pre>
       *
       * <code>.google.protobuf.Match.Team guest_team = 7;</code>
       */
      private SingleFieldBuilderV3<
          Match.Team, Match.Team.Builder, Match.TeamOrBuilder>
          getGuestTeamFieldBuilder() {
        // Creates the guest team's nested builder lazily, as for the home team, and moves the
        // stored value into it.
        if (guestTeamBuilder_ == null) {
          guestTeamBuilder_ = new SingleFieldBuilderV3<
              Match.Team, Match.Team.Builder, Match.TeamOrBuilder>(
                  getGuestTeam(),
                  getParentForChildren(),
                  isClean());
          guestTeam_ = null;
        }
        return guestTeamBuilder_;
      }

      /**
       * Null until the first change. It may be frozen after buildPartial has handed it to a Match.
       */
      private MapField<
          String, OddsLine.OddsValue> initialOdds_;
      /**
       * Read path: returns an empty map field when none exists, and never allocates.
       */
      private MapField<String, OddsLine.OddsValue>
      internalGetInitialOdds() {
        if (initialOdds_ == null) {
          return MapField.emptyMapField(
              InitialOddsDefaultEntry.defaultEntry);
        }
        return initialOdds_;
      }
      /**
       * Every change to the map goes through here. It marks the builder changed, creates the map
       * on first use, and copies it when an earlier buildPartial has frozen it, so a built Match
       * never sees later edits.
       */
      private MapField<String, OddsLine.OddsValue>
      internalGetMutableInitialOdds() {
        onChanged();;
        if (initialOdds_ == null) {
          initialOdds_ = MapField.newMapField(
              InitialOddsDefaultEntry.defaultEntry);
        }
        if (!initialOdds_.isMutable()) {
          initialOdds_ = initialOdds_.copy();
        }
        return initialOdds_;
      }

      public int getInitialOddsCount() {
        return internalGetInitialOdds().getMap().size();
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public boolean containsInitialOdds(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetInitialOdds().getMap().containsKey(key);
      }
      /**
       * Use {@link #getInitialOddsMap()} instead.
       */
      @Deprecated
      public Map<String, OddsLine.OddsValue> getInitialOdds() {
        return getInitialOddsMap();
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public Map<String, OddsLine.OddsValue> getInitialOddsMap() {
        return internalGetInitialOdds().getMap();
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public OddsLine.OddsValue getInitialOddsOrDefault(
          String key,
          OddsLine.OddsValue defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, OddsLine.OddsValue> map =
            internalGetInitialOdds().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public OddsLine.OddsValue getInitialOddsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, OddsLine.OddsValue> map =
            internalGetInitialOdds().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      /**
       * Empties the builder's map. The copy-on-write step leaves any Match built earlier with its
       * entries.
       */
      public Builder clearInitialOdds() {
        internalGetMutableInitialOdds().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public Builder removeInitialOdds(
          String key) {
        // Removing an absent key leaves the map unchanged but still marks the builder changed.
        if (key == null) { throw new NullPointerException(); }
        internalGetMutableInitialOdds().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, OddsLine.OddsValue>
      getMutableInitialOdds() {
        // Returns the live map, so changes made through it apply directly to this builder's
        // current map.
        return internalGetMutableInitialOdds().getMutableMap();
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */
      public Builder putInitialOdds(
          String key,
          OddsLine.OddsValue value) {
        // A null key or value throws before anything is stored. An existing key has its value
        // replaced.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        internalGetMutableInitialOdds().getMutableMap()
            .put(key, value);
        return this;
      }
      /**
       * <pre>
       * 初赔
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; initial_odds = 8;</code>
       */

      public Builder putAllInitialOdds(
          Map<String, OddsLine.OddsValue> values) {
        // Entries go straight into the mutable map, and values for equal keys are replaced.
        internalGetMutableInitialOdds().getMutableMap()
            .putAll(values);
        return this;
      }

      /**
       * Starts as the shared immutable empty list. Bit 0x100 in bitField0_ marks the point where
       * it has been replaced by a private ArrayList.
       */
      private List<Integer> categories_ = Collections.emptyList();
      /**
       * Copy-on-write guard. A list not yet owned, whether the empty default, one handed to a
       * built Match, or one adopted in mergeFrom, is copied before its first change.
       */
      private void ensureCategoriesIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          categories_ = new ArrayList<Integer>(categories_);
          bitField0_ |= 0x00000100;
         }
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public List<Category> getCategoriesList() {
        // A converting view over the current list. If a later change makes
        // ensureCategoriesIsMutable copy the list, the view keeps pointing at the old one.
        return new Internal.ListAdapter<
            Integer, Category>(categories_, categories_converter_);
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public int getCategoriesCount() {
        return categories_.size();
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Category getCategories(int index) {
        return categories_converter_.convert(categories_.get(index));
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder setCategories(
          int index, Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        // Stores the raw number. An index out of range throws IndexOutOfBoundsException, and
        // UNRECOGNIZED throws IllegalArgumentException from getNumber.
        categories_.set(index, value.getNumber());
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder addCategories(Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        // Appends the constant's number. Repeated values are kept, so the same category can appear
        // more than once.
        categories_.add(value.getNumber());
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder addAllCategories(
          Iterable<? extends Category> values) {
        // The list is made mutable before iterating. A null element or UNRECOGNIZED therefore
        // fails partway, with the earlier values already appended.
        ensureCategoriesIsMutable();
        for (Category value : values) {
          categories_.add(value.getNumber());
        }
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder clearCategories() {
        // Goes back to the shared empty list and drops ownership. The next add allocates afresh.
        categories_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public List<Integer>
      getCategoriesValueList() {
        // A read-only wrapper over the current list. In-place changes show through it until the
        // list is next copied.
        return Collections.unmodifiableList(categories_);
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public int getCategoriesValue(int index) {
        return categories_.get(index);
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder setCategoriesValue(
          int index, int value) {
        // The raw setters accept any int, including numbers with no Category constant. Such
        // numbers read back as UNRECOGNIZED through getCategories.
        ensureCategoriesIsMutable();
        categories_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder addCategoriesValue(int value) {
        ensureCategoriesIsMutable();
        categories_.add(value);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 所属类别
       * </pre>
       *
       * <code>repeated .google.protobuf.Match.Category categories = 9;</code>
       */
      public Builder addAllCategoriesValue(
          Iterable<Integer> values) {
        ensureCategoriesIsMutable();
        // Unboxing a null element throws NullPointerException, after the earlier values have
        // already been appended.
        for (int value : values) {
          categories_.add(value);
        }
        onChanged();
        return this;
      }

      /**
       * Same null-until-first-change and freeze-on-build rules as the builder's initial odds map.
       */
      private MapField<
          String, String> categoryMatchIds_;
      private MapField<String, String>
      internalGetCategoryMatchIds() {
        if (categoryMatchIds_ == null) {
          return MapField.emptyMapField(
              CategoryMatchIdsDefaultEntry.defaultEntry);
        }
        return categoryMatchIds_;
      }
      /**
       * Creates the map on first use and copies it when a built Match has frozen it, marking the
       * builder changed in either case.
       */
      private MapField<String, String>
      internalGetMutableCategoryMatchIds() {
        onChanged();;
        if (categoryMatchIds_ == null) {
          categoryMatchIds_ = MapField.newMapField(
              CategoryMatchIdsDefaultEntry.defaultEntry);
        }
        if (!categoryMatchIds_.isMutable()) {
          categoryMatchIds_ = categoryMatchIds_.copy();
        }
        return categoryMatchIds_;
      }

      public int getCategoryMatchIdsCount() {
        return internalGetCategoryMatchIds().getMap().size();
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public boolean containsCategoryMatchIds(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetCategoryMatchIds().getMap().containsKey(key);
      }
      /**
       * Use {@link #getCategoryMatchIdsMap()} instead.
       */
      @Deprecated
      public Map<String, String> getCategoryMatchIds() {
        return getCategoryMatchIdsMap();
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public Map<String, String> getCategoryMatchIdsMap() {
        return internalGetCategoryMatchIds().getMap();
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public String getCategoryMatchIdsOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            internalGetCategoryMatchIds().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public String getCategoryMatchIdsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            internalGetCategoryMatchIds().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      /**
       * Copy-on-write keeps the entries in earlier built messages. Only the builder's map is
       * emptied.
       */
      public Builder clearCategoryMatchIds() {
        internalGetMutableCategoryMatchIds().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public Builder removeCategoryMatchIds(
          String key) {
        // Removing an absent key changes nothing in the map but still marks the builder changed.
        if (key == null) { throw new NullPointerException(); }
        internalGetMutableCategoryMatchIds().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, String>
      getMutableCategoryMatchIds() {
        return internalGetMutableCategoryMatchIds().getMutableMap();
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */
      public Builder putCategoryMatchIds(
          String key,
          String value) {
        // Both key and value must be non-null. An empty string is allowed as either.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        internalGetMutableCategoryMatchIds().getMutableMap()
            .put(key, value);
        return this;
      }
      /**
       * <pre>
       * 所属类别ID
       * </pre>
       *
       * <code>map&lt;string, string&gt; category_match_ids = 10;</code>
       */

      public Builder putAllCategoryMatchIds(
          Map<String, String> values) {
        internalGetMutableCategoryMatchIds().getMutableMap()
            .putAll(values);
        return this;
      }

      /**
       * A flag is written only when true. Setting false is the same as clearing it.
       */
      private boolean hasCornerKicks_ ;
      /**
       * <pre>
       * 是否有角球
       * </pre>
       *
       * <code>bool has_corner_kicks = 11;</code>
       */
      public boolean getHasCornerKicks() {
        return hasCornerKicks_;
      }
      /**
       * <pre>
       * 是否有角球
       * </pre>
       *
       * <code>bool has_corner_kicks = 11;</code>
       */
      public Builder setHasCornerKicks(boolean value) {
        
        // mergeFrom can set this only to true, since a false in the merged message is skipped.
        hasCornerKicks_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 是否有角球
       * </pre>
       *
       * <code>bool has_corner_kicks = 11;</code>
       */
      public Builder clearHasCornerKicks() {
        
        hasCornerKicks_ = false;
        onChanged();
        return this;
      }

      private boolean hasLineup_ ;
      /**
       * <pre>
       * 是否有阵容
       * </pre>
       *
       * <code>bool has_lineup = 12;</code>
       */
      public boolean getHasLineup() {
        return hasLineup_;
      }
      /**
       * <pre>
       * 是否有阵容
       * </pre>
       *
       * <code>bool has_lineup = 12;</code>
       */
      public Builder setHasLineup(boolean value) {
        
        hasLineup_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 是否有阵容
       * </pre>
       *
       * <code>bool has_lineup = 12;</code>
       */
      public Builder clearHasLineup() {
        
        hasLineup_ = false;
        onChanged();
        return this;
      }

      private boolean hasLiveVideo_ ;
      /**
       * <pre>
       * 是否有现场直播
       * </pre>
       *
       * <code>bool has_live_video = 13;</code>
       */
      public boolean getHasLiveVideo() {
        return hasLiveVideo_;
      }
      /**
       * <pre>
       * 是否有现场直播
       * </pre>
       *
       * <code>bool has_live_video = 13;</code>
       */
      public Builder setHasLiveVideo(boolean value) {
        
        hasLiveVideo_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 是否有现场直播
       * </pre>
       *
       * <code>bool has_live_video = 13;</code>
       */
      public Builder clearHasLiveVideo() {
        
        hasLiveVideo_ = false;
        onChanged();
        return this;
      }

      private boolean hasHighlights_ ;
      /**
       * <pre>
       * 是否有集锦
       * </pre>
       *
       * <code>bool has_highlights = 14;</code>
       */
      public boolean getHasHighlights() {
        return hasHighlights_;
      }
      /**
       * <pre>
       * 是否有集锦
       * </pre>
       *
       * <code>bool has_highlights = 14;</code>
       */
      public Builder setHasHighlights(boolean value) {
        
        hasHighlights_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 是否有集锦
       * </pre>
       *
       * <code>bool has_highlights = 14;</code>
       */
      public Builder clearHasHighlights() {
        
        hasHighlights_ = false;
        onChanged();
        return this;
      }

      /**
       * Same null-until-first-change and freeze-on-build rules as the other two builder maps.
       */
      private MapField<
          String, OddsLine.OddsValue> liveOdds_;
      private MapField<String, OddsLine.OddsValue>
      internalGetLiveOdds() {
        if (liveOdds_ == null) {
          return MapField.emptyMapField(
              LiveOddsDefaultEntry.defaultEntry);
        }
        return liveOdds_;
      }
      /**
       * Creates the map on first use, copies a frozen one, and marks the builder changed.
       */
      private MapField<String, OddsLine.OddsValue>
      internalGetMutableLiveOdds() {
        onChanged();;
        if (liveOdds_ == null) {
          liveOdds_ = MapField.newMapField(
              LiveOddsDefaultEntry.defaultEntry);
        }
        if (!liveOdds_.isMutable()) {
          liveOdds_ = liveOdds_.copy();
        }
        return liveOdds_;
      }

      public int getLiveOddsCount() {
        return internalGetLiveOdds().getMap().size();
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public boolean containsLiveOdds(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetLiveOdds().getMap().containsKey(key);
      }
      /**
       * Use {@link #getLiveOddsMap()} instead.
       */
      @Deprecated
      public Map<String, OddsLine.OddsValue> getLiveOdds() {
        return getLiveOddsMap();
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public Map<String, OddsLine.OddsValue> getLiveOddsMap() {
        return internalGetLiveOdds().getMap();
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public OddsLine.OddsValue getLiveOddsOrDefault(
          String key,
          OddsLine.OddsValue defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, OddsLine.OddsValue> map =
            internalGetLiveOdds().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public OddsLine.OddsValue getLiveOddsOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, OddsLine.OddsValue> map =
            internalGetLiveOdds().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder clearLiveOdds() {
        internalGetMutableLiveOdds().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public Builder removeLiveOdds(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        internalGetMutableLiveOdds().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public Map<String, OddsLine.OddsValue>
      getMutableLiveOdds() {
        return internalGetMutableLiveOdds().getMutableMap();
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */
      public Builder putLiveOdds(
          String key,
          OddsLine.OddsValue value) {
        // A null key or value throws NullPointerException before anything is stored. An existing
        // key has its value replaced.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        internalGetMutableLiveOdds().getMutableMap()
            .put(key, value);
        return this;
      }
      /**
       * <pre>
       * 滚球
       * </pre>
       *
       * <code>map&lt;string, .google.protobuf.OddsValue&gt; live_odds = 15;</code>
       */

      public Builder putAllLiveOdds(
          Map<String, OddsLine.OddsValue> values) {
        internalGetMutableLiveOdds().getMutableMap()
            .putAll(values);
        return this;
      }

      /**
       * Same String-or-ByteString scheme as the message field. It is not volatile because a
       * builder is used from one thread at a time.
       */
      private Object additionalInformation_ = "";
      /**
       * <pre>
       * 额外的信息
       * </pre>
       *
       * <code>string additional_information = 16;</code>
       */
      public String getAdditionalInformation() {
        // A ByteString copied in by mergeFrom is decoded once here and then cached as a String.
        Object ref = additionalInformation_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          additionalInformation_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 额外的信息
       * </pre>
       *
       * <code>string additional_information = 16;</code>
       */
      public ByteString
          getAdditionalInformationBytes() {
        Object ref = additionalInformation_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          additionalInformation_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 额外的信息
       * </pre>
       *
       * <code>string additional_information = 16;</code>
       */
      public Builder setAdditionalInformation(
          String value) {
        // Null is rejected. An empty string resets the field to its default, which writeTo omits.
        if (value == null) {
    throw new NullPointerException();
  }
  
        additionalInformation_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 额外的信息
       * </pre>
       *
       * <code>string additional_information = 16;</code>
       */
      public Builder clearAdditionalInformation() {
        
        // Takes the default instance's value, the empty string.
        additionalInformation_ = getDefaultInstance().getAdditionalInformation();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 额外的信息
       * </pre>
       *
       * <code>string additional_information = 16;</code>
       */
      public Builder setAdditionalInformationBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so
  // getAdditionalInformation can decode whatever is stored.
  checkByteStringIsUtf8(value);
        
        additionalInformation_ = value;
        onChanged();
        return this;
      }

      private int countryId_ ;
      /**
       * <pre>
       * 国家ID
       * </pre>
       *
       * <code>int32 country_id = 17;</code>
       */
      public int getCountryId() {
        return countryId_;
      }
      /**
       * <pre>
       * 国家ID
       * </pre>
       *
       * <code>int32 country_id = 17;</code>
       */
      public Builder setCountryId(int value) {
        
        // Any int is accepted. A negative value is written as a ten-byte varint, and 0 is not
        // written.
        countryId_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 国家ID
       * </pre>
       *
       * <code>int32 country_id = 17;</code>
       */
      public Builder clearCountryId() {
        
        countryId_ = 0;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }


      // @@protoc_insertion_point(builder_scope:google.protobuf.Match)
    }

    // @@protoc_insertion_point(class_scope:google.protobuf.Match)
    private static final Match DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field holds its default. newBuilder,
      // toBuilder and mergeFrom compare against this exact object to skip work.
      DEFAULT_INSTANCE = new Match();
    }

    public static Match getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by every static parse method. Each call builds a new Match through the private stream
     * constructor.
     */
    private static final Parser<Match>
        PARSER = new AbstractParser<Match>() {
      public Match parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Match(input, extensionRegistry);
      }
    };

    /**
     * The same shared parser instance is returned on every call.
     */
    public static Parser<Match> parser() {
      return PARSER;
    }

    @Override
    public Parser<Match> getParserForType() {
      return PARSER;
    }

    public Match getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptors and reflection tables for Match, Team and the three map entry types. The static
   * initializer below sets each of them once.
   */
  private static final Descriptors.Descriptor
    matchDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable matchFieldAccessorTable;
  private static final Descriptors.Descriptor
    teamDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable teamFieldAccessorTable;
  private static final Descriptors.Descriptor
    initialOddsEntryDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable initialOddsEntryFieldAccessorTable;
  private static final Descriptors.Descriptor
    categoryMatchIdsEntryDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable categoryMatchIdsEntryFieldAccessorTable;
  private static final Descriptors.Descriptor
    liveOddsEntryDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable liveOddsEntryFieldAccessorTable;

  /**
   * Returns the file-level descriptor, which holds Match and its nested types.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  // Set by the descriptor assigner while the file descriptor is built.
  static Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema, split into several string literals that are joined when the file
    // descriptor is built.
    String[] descriptorData = {
      "\n\013match.proto\022\017google.protobuf\032\020odds_val" +
      "ue.proto\"\312\010\n\005Match\022\n\n\002id\030\001 \001(\005\022\021\n\tleagu" +
      "e_id\030\002 \001(\005\022\022\n\nstate_code\030\003 \001(\021\022\022\n\nmatch_" +
      "time\030\004 \001(\003\022\022\n\nstart_time\030\005 \001(\003\022.\n\thome_t" +
      "eam\030\006 \001(\0132\033.google.protobuf.Match.Team\022/" +
      "\n\nguest_team\030\007 \001(\0132\033.google.protobuf.Mat" +
      "ch.Team\022=\n\014initial_odds\030\010 \003(\0132\'.google.p" +
      "rotobuf.Match.InitialOddsEntry\0223\n\ncatego" +
      "ries\030\t \003(\0162\037.google.protobuf.Match.Catego" +
      "ry\022H\n\022category_match_ids\030\n \003(\0132,.google",
      ".protobuf.Match.CategoryMatchIdsEntry\022\030\n" +
      "\020has_corner_kicks\030\013 \001(\010\022\022\n\nhas_lineup\030\014 " +
      "\001(\010\022\026\n\016has_live_video\030\r \001(\010\022\026\n\016has_highl" +
      "ights\030\016 \001(\010\0227\n\tlive_odds\030\017 \003(\0132$.google." +
      "protobuf.Match.LiveOddsEntry\022\036\n\026addition" +
      "al_information\030\020 \001(\t\022\022\n\ncountry_id\030\021 \001(\005" +
      "\032\310\001\n\004Team\022\014\n\004name\030\001 \001(\t\022\017\n\007ranking\030\002 \001(\005" +
      "\022\r\n\005score\030\003 \001(\005\022\030\n\020first_half_score\030\004 \001" +
      "(\005\022\027\n\017red_card_number\030\005 \001(\005\022\032\n\022yellow_car" +
      "d_number\030\006 \001(\005\022\033\n\023corner_kicks_number\030\007 ",
      "\001(\005\022&\n\036first_half_corner_kicks_number\030\010 " +
      "\001(\005\032N\n\020InitialOddsEntry\022\013\n\003key\030\001 \001(\t\022)\n\005" +
      "value\030\002 \001(\0132\032.google.protobuf.OddsValue:" +
      "\0028\001\0327\n\025CategoryMatchIdsEntry\022\013\n\003key\030\001 \001(" +
      "\t\022\r\n\005value\030\002 \001(\t:\0028\001\032K\n\rLiveOddsEntry\022\013\n" +
      "\003key\030\001 \001(\t\022)\n\005value\030\002 \001(\0132\032.google.proto" +
      "buf.OddsValue:\0028\001\"[\n\010Category\022\022\n\016CURRENT" +
      "_PERIOD\020\000\022\024\n\020FOOTBALL_LOTTERY\020\001\022\021\n\rSPORT" +
      "_LOTTERY\020\002\022\022\n\016SINGLE_LOTTERY\020\003B0\n.com.hu" +
      "aying.websocket.proto.livescore.footballb",
      "\006proto3"
    };
    // Builds the file descriptor from the data, with OddsLine's descriptor as its one dependency,
    // so OddsLine must be loadable first. getDescriptor reads the descriptor set during this call.
    MatchDescriptorAssigner assigner = new MatchDescriptorAssigner();
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          OddsLine.getDescriptor(),
        }, assigner);
    // Match is the first message type in the file. The nested-type indices below, 0 Team, 1 the
    // initial odds entry, 2 the category match ids entry and 3 the live odds entry, must follow
    // the declaration order in the data.
    matchDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names in field-number order. The table finds methods such as getId and setId by
    // these names, so renaming a field needs a matching change here.
    matchFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        matchDescriptor,
        new String[] { "Id", "LeagueId", "StateCode", "MatchTime", "StartTime", "HomeTeam", "GuestTeam", "InitialOdds", "Categories", "CategoryMatchIds", "HasCornerKicks", "HasLineup", "HasLiveVideo", "HasHighlights", "LiveOdds", "AdditionalInformation", "CountryId", });
    // Team's descriptor is nested type 0 of Match. Team.getDescriptor and its builder read this
    // field.
    teamDescriptor =
      matchDescriptor.getNestedTypes().get(0);
    teamFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        teamDescriptor,
        new String[] { "Name", "Ranking", "Score", "FirstHalfScore", "RedCardNumber", "YellowCardNumber", "CornerKicksNumber", "FirstHalfCornerKicksNumber", });
    // The map entry types also get reflection tables, keyed on their Key and Value accessors.
    initialOddsEntryDescriptor =
      matchDescriptor.getNestedTypes().get(1);
    initialOddsEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        initialOddsEntryDescriptor,
        new String[] { "Key", "Value", });
    categoryMatchIdsEntryDescriptor =
      matchDescriptor.getNestedTypes().get(2);
    categoryMatchIdsEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        categoryMatchIdsEntryDescriptor,
        new String[] { "Key", "Value", });
    liveOddsEntryDescriptor =
      matchDescriptor.getNestedTypes().get(3);
    liveOddsEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        liveOddsEntryDescriptor,
        new String[] { "Key", "Value", });
    // Calling the dependency's getDescriptor ensures OddsLine's static initializer has run.
    OddsLine.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
