/*
 * Rebuilds the Parcelable model objects of this package from a Parcel through one
 * Parcelable.Creator class, where an integer classId chooses the type. A model class installs an
 * instance with its own id as its CREATOR (BannerInfo 3, ContentsDetailResponse 4, DeleteResponse
 * 5, FavoriteResponse 6, FavoriteSong2 7, GetCountRecordResponse 8, GetScoreRankingResponse 9,
 * History 11, MedalCount2 13, ProductsResponse 15, PurchaseInfo2 16, RecSong2 17,
 * ScoreDetailHistoryResponse 18, ScoreRanking 19, ScoreRankingItem 20, ScoreRankingProfile2 21,
 * SearchSongListResponse 22, ServiceError2 23, SongKeyRange 25). createFromParcel reads fields in
 * the exact order that type's writeToParcel wrote them: an optional value sits behind a presence
 * int (0 means null), an enum arrives as its name, and nested models are read through their own
 * CREATORs.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.model.ErrorCode;
import app.ranking2.RankingMenuItem;
import jp.co.renbezo.karaokejoysound.ui.data.MDSong;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both methods switch on the same classId values. Any id not listed here, such as 1, 2, 10, 12, 14
 * or 24, makes either method throw IllegalStateException, so a new model type needs a case in
 * both.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds
    public final int classId;

    /**
     * The id is stored without any check, so a wrong id only shows up when createFromParcel or
     * newArray is first called.
     */
    public ParcelableCreator(int classId) {
        this.classId = classId;
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // A null parcel fails here, before anything is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Every case reads the parcel in sequence. If one read is out of step with what
        // writeToParcel wrote, all later values are misread, and nothing here detects it.
        switch (this.classId) {
            case 3:
                // Five strings are passed in constructor order, and readString gives null for any
                // string that was written as null.
                return new BannerInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 4: {
                // Each response type starts with isError as an int, where any nonzero value means
                // true. An optional ServiceError2 follows behind its presence int, so ints 1, 0
                // give isError true and serviceError null.
                boolean isError = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                Song song = parcel.readInt() == 0 ? null : Song.CREATOR.createFromParcel(parcel);
                // The two SongKeyRange values have no presence int, so both are always built. Each
                // one consumes its own two presence ints and its KeyRangeInfo.
                return new ContentsDetailResponse(isError, serviceError, song, SongKeyRange.CREATOR.createFromParcel(parcel), SongKeyRange.CREATOR.createFromParcel(parcel));
            }
            case 5: {
                boolean isError = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                // A present position takes two ints: ints 1, 4 give position 4, while a single 0
                // gives null and reads no second int.
                Integer position = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                return new DeleteResponse(isError, serviceError, position, parcel.readString());
            }
            case 6: {
                boolean isError = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                // The optional Boolean is a presence int followed by a value int. Ints 1, 0 give
                // FALSE, and a single 0 gives null.
                Boolean isFavorite = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                return new FavoriteResponse(isError, serviceError, isFavorite);
            }
            case 7:
                // The string comes first and the Song is optional, so a 0 after the string leaves
                // the song null.
                return new FavoriteSong2(parcel.readString(), parcel.readInt() == 0 ? null : Song.CREATOR.createFromParcel(parcel));
            case 8: {
                boolean isError = parcel.readInt() != 0;
                // This response carries no service error. isError is followed by an optional count
                // and then a final flag int.
                Integer count = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                return new GetCountRecordResponse(isError, count, parcel.readInt() != 0);
            }
            case 9: {
                boolean isError = parcel.readInt() != 0;
                // A present ScoreRanking is read through ScoreRanking's CREATOR, which builds it
                // the way classId 19 does.
                return new GetScoreRankingResponse(isError, parcel.readInt() == 0 ? null : ScoreRanking.CREATOR.createFromParcel(parcel));
            }
            case 11:
                return new History(parcel.readString());
            case 13:
                // The five ints are passed in the order they were read.
                return new MedalCount2(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 15: {
                boolean isError = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                ArrayList products = null;
                // The whole products list is optional behind its own presence int, and only then
                // comes its size.
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    products = new ArrayList(size);
                    for (int index = 0; index < size; index++) {
                        // Each element is read with readValue, which reads a type tag per element,
                        // so the list is untyped. This package's class loader resolves the element
                        // classes.
                        products.add(parcel.readValue(ProductsResponse.class.getClassLoader()));
                    }
                }
                return new ProductsResponse(isError, serviceError, products);
            }
            case 16:
                return new PurchaseInfo2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 17: {
                // This Song has no presence int, so it must always have been written.
                Song song = Song.CREATOR.createFromParcel(parcel);
                int recCountInDB = parcel.readInt();
                String latestCreatedDateInDB = parcel.readString();
                // The size int fixes how many Serializable elements follow. A size of 0 gives an
                // empty list, not null.
                int size = parcel.readInt();
                ArrayList data = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    data.add(parcel.readSerializable());
                }
                return new RecSong2(song, recCountInDB, latestCreatedDateInDB, data);
            }
            case 18: {
                boolean isError = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                return new ScoreDetailHistoryResponse(isError, serviceError, parcel.readInt() == 0 ? null : MDSong.CREATOR.createFromParcel(parcel));
            }
            case 19: {
                // valueOf throws for a name that is not a RankingMenuItem constant, so both ends
                // must share the same enum names.
                RankingMenuItem item = RankingMenuItem.valueOf(parcel.readString());
                // The profile is required, and ranking items follow as a size and then that many
                // items.
                ScoreRankingProfile2 profile = ScoreRankingProfile2.CREATOR.createFromParcel(parcel);
                int size = parcel.readInt();
                ArrayList rankingList = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    rankingList.add(ScoreRankingItem.CREATOR.createFromParcel(parcel));
                }
                // The optional item after the list is read last, behind its own presence int.
                return new ScoreRanking(item, profile, rankingList, parcel.readInt() == 0 ? null : ScoreRankingItem.CREATOR.createFromParcel(parcel));
            }
            case 20: {
                // The parcel order is rank, display rank, name, score, while the constructor
                // takes the name first.
                int rank = parcel.readInt();
                int displayRank = parcel.readInt();
                String displayName = parcel.readString();
                String score = parcel.readString();
                // The final int is a flag, where any nonzero value means true.
                return new ScoreRankingItem(displayName, rank, displayRank, score, parcel.readInt() != 0);
            }
            case 21:
                return new ScoreRankingProfile2(parcel.readString(), parcel.readInt() != 0);
            case 22: {
                boolean isError = parcel.readInt() != 0;
                boolean isListUpdated = parcel.readInt() != 0;
                int hitCount = parcel.readInt();
                int scrollToPosition = parcel.readInt();
                int size = parcel.readInt();
                ArrayList songList = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    songList.add(Song.CREATOR.createFromParcel(parcel));
                }
                return new SearchSongListResponse(isError, isListUpdated, hitCount, scrollToPosition, songList);
            }
            case 23: {
                String message = parcel.readString();
                // The error code is optional: its presence int comes before its name, and a
                // present name that is not an ErrorCode constant makes valueOf throw.
                return new ServiceError2(message, parcel.readInt() == 0 ? null : ErrorCode.valueOf(parcel.readString()));
            }
            case 25: {
                Integer lowKey = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer highKey = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // readParcelable reads the class written by writeParcelable and uses that
                // KeyRangeInfo subclass's own CREATOR, so either kind can arrive here.
                return new SongKeyRange(lowKey, highKey, (KeyRangeInfo) parcel.readParcelable(SongKeyRange.class.getClassLoader()));
            }
            default:
                throw new IllegalStateException("Unknown classId " + this.classId);
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // newArray maps the same ids to arrays of the matching type, so Parcel's typed array
        // helpers get the right element type.
        switch (this.classId) {
            case 3:
                return new BannerInfo[size];
            case 4:
                return new ContentsDetailResponse[size];
            case 5:
                return new DeleteResponse[size];
            case 6:
                return new FavoriteResponse[size];
            case 7:
                return new FavoriteSong2[size];
            case 8:
                return new GetCountRecordResponse[size];
            case 9:
                return new GetScoreRankingResponse[size];
            case 11:
                return new History[size];
            case 13:
                return new MedalCount2[size];
            case 15:
                return new ProductsResponse[size];
            case 16:
                return new PurchaseInfo2[size];
            case 17:
                return new RecSong2[size];
            case 18:
                return new ScoreDetailHistoryResponse[size];
            case 19:
                return new ScoreRanking[size];
            case 20:
                return new ScoreRankingItem[size];
            case 21:
                return new ScoreRankingProfile2[size];
            case 22:
                return new SearchSongListResponse[size];
            case 23:
                return new ServiceError2[size];
            case 25:
                return new SongKeyRange[size];
            default:
                // This mirrors the default of createFromParcel, so an unknown id fails the same
                // way here.
                throw new IllegalStateException("Unknown classId " + this.classId);
        }
    }
}
