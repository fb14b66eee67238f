// Part of the API server stand-in: the statistics endpoints (a conference's seasons, player leaders
// by statistic, SuperCoach ranking, teams with their statistics), computed from statistics.json and
// the teams of config.json.
package com.jalrelix.stubapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatisticsRoutes {
    /** The order of a player's "totals" in statistics.json. */
    private static final String[] TOTALS = {"games", "minutes", "fieldGoalsMade", "fieldGoalsAttempted",
            "pointsThreeMade", "pointsThreeAttempted", "freeThrowsMade", "freeThrowsAttempted",
            "reboundsOffensive", "rebounds", "assists", "steals", "blocks", "efficiency", "superCoach"};
    private static final String[] PER_GAME = {"minutes", "points", "rebounds", "reboundsOffensive",
            "reboundsDefensive", "assists", "steals", "blocks", "efficiency"};
    private static final String[] SHOTS = {"fieldGoals", "pointsTwo", "pointsThree", "freeThrows"};

    private StatisticsRoutes() {
    }

    static void register() {
        ApiServer.route("/statistics/seasons", r -> ApiServer.envelope(select(r, "seasons", s ->
                ApiServer.matches(s.get("conference"), r.query("competitionId")))));
        // Players of a season (and team), ranked for each statistic asked for: {"points": [...], ...}
        ApiServer.route("/statistics/leaders", r -> {
            List<Map<String, Object>> players = players(r);
            Map<String, Object> leaders = new LinkedHashMap<>();
            for (String key : String.valueOf(r.query("statistics")).split(",")) {
                List<Map<String, Object>> ranked = new ArrayList<>(players);
                ranked.sort(Comparator.comparing((Map<String, Object> p) -> number(stats(p), key)).reversed());
                leaders.put(key, limit(r, ranked));
            }
            return ApiServer.envelope(leaders);
        });
        ApiServer.route("/statistics/supercoach", r -> {
            List<Map<String, Object>> ranked = new ArrayList<>();
            for (Map<String, Object> player : players(r)) {
                Map<String, Object> stats = stats(player);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("personId", player.get("personId"));
                item.put("personName", ApiServer.path(player, "playerDetails", "nameFull"));
                item.put("teamId", player.get("teamId"));
                item.put("gamesPlayed", stats.get("games"));
                item.put("totalSCScore", stats.get("superCoach"));
                item.put("averageSCScore", round(number(stats, "superCoach") / number(stats, "games")));
                ranked.add(item);
            }
            ranked.sort(Comparator.comparing((Map<String, Object> p) -> number(p, "totalSCScore")).reversed());
            return ApiServer.envelope(limit(r, ranked));
        });
        // The teams with players in the season, each with the per-game statistics of its players' totals
        ApiServer.route("/statistics/teams", r -> {
            Map<String, Map<String, Object>> teams = new LinkedHashMap<>();
            for (Map<String, Object> player : players(r)) {
                Map<String, Object> team = teams.computeIfAbsent(String.valueOf(player.get("teamId")), id -> {
                    Map<String, Object> config = team(r, id);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("teamId", id);
                    item.put("nameFull", config.get("name"));
                    item.put("primaryColor", config.get("color"));
                    item.put("conferenceName", config.get("conferenceName"));
                    item.put("division", config.get("division"));
                    item.put("images", List.of(Map.of("url", String.valueOf(config.get("logo")))));
                    item.put("totals", new LinkedHashMap<String, Object>());
                    return item;
                });
                @SuppressWarnings("unchecked")
                Map<String, Object> totals = (Map<String, Object>) team.get("totals");
                for (String key : TOTALS) {
                    double value = number(stats(player), key);
                    totals.put(key, key.equals("games") ? Math.max(value, number(totals, key)) : value + number(totals, key));
                }
            }
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> team : teams.values()) {
                if (!ApiServer.matches(team.get("conferenceName"), r.query("conference"))
                        || !ApiServer.matches(team.get("division"), r.query("division"))) continue;
                @SuppressWarnings("unchecked")
                Map<String, Object> totals = (Map<String, Object>) team.remove("totals");
                team.put("statistics", derive(totals));
                answer.add(team);
            }
            return ApiServer.envelope(answer);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> select(ApiServer.Request r, String key, java.util.function.Predicate<Map<String, Object>> filter) throws IOException {
        List<Map<String, Object>> items = new ArrayList<>((List<Map<String, Object>>) ((Map<String, Object>) r.data("statistics.json")).get(key));
        items.removeIf(filter.negate());
        return items;
    }

    /** The players of the season (and team) asked for, in the shape of the feed's leaders items. */
    private static List<Map<String, Object>> players(ApiServer.Request r) throws IOException {
        List<Map<String, Object>> players = new ArrayList<>();
        for (Map<String, Object> row : select(r, "players", p -> ApiServer.matches(p.get("seasonId"), r.query("seasonId"))
                && ApiServer.matches(p.get("teamId"), r.query("teamId")))) {
            Map<String, Object> team = team(r, String.valueOf(row.get("teamId")));
            Map<String, Object> totals = new LinkedHashMap<>();
            List<?> values = (List<?>) row.get("totals");
            for (int i = 0; i < TOTALS.length; i++) totals.put(TOTALS[i], ((Number) values.get(i)).doubleValue());
            Map<String, Object> player = new LinkedHashMap<>();
            player.put("personId", row.get("id"));
            player.put("teamId", row.get("teamId"));
            player.put("playerDetails", Map.of("nameFull", row.get("name"), "images", List.of(),
                    "url", "{base}/web/players/" + row.get("id")));
            player.put("teamDetails", Map.of("nameFull", team.get("name"), "images", List.of(Map.of("url", String.valueOf(team.get("logo"))))));
            player.put("statistics", derive(totals));
            players.add(player);
        }
        return players;
    }

    /** Adds points, two-pointers, defensive rebounds, the per-game values and the percentages. */
    private static Map<String, Object> derive(Map<String, Object> s) {
        s.put("points", 2 * number(s, "fieldGoalsMade") + number(s, "pointsThreeMade") + number(s, "freeThrowsMade"));
        s.put("pointsTwoMade", number(s, "fieldGoalsMade") - number(s, "pointsThreeMade"));
        s.put("pointsTwoAttempted", number(s, "fieldGoalsAttempted") - number(s, "pointsThreeAttempted"));
        s.put("reboundsDefensive", number(s, "rebounds") - number(s, "reboundsOffensive"));
        double games = Math.max(1, number(s, "games"));
        for (String key : PER_GAME) s.put(key + "PerGame", round(number(s, key) / games));
        for (String shot : SHOTS) {
            double attempted = number(s, shot + "Attempted");
            s.put(shot + "Percentage", attempted == 0 ? 0 : round(100 * number(s, shot + "Made") / attempted));
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> team(ApiServer.Request r, String id) {
        try {
            List<Map<String, Object>> teams = (List<Map<String, Object>>) ((Map<String, Object>) r.data("config.json")).get("teams");
            return teams.stream().filter(t -> id.equals(t.get("id"))).findFirst().orElseThrow(() -> new ApiServer.NotFound("team " + id));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> stats(Map<String, Object> player) {
        return (Map<String, Object>) player.get("statistics");
    }

    private static double number(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static <T> List<T> limit(ApiServer.Request r, List<T> items) {
        return r.query("limit") == null ? items : new ArrayList<>(items.subList(0, Math.min(items.size(), Integer.parseInt(r.query("limit")))));
    }
}
