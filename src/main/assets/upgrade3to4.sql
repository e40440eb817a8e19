CREATE TABLE IF NOT EXISTS materials (
    guid TEXT PRIMARY KEY,
    file TEXT,
    type TEXT,
    format TEXT
)

CREATE VIEW IF NOT EXISTS material_view AS
SELECT o.*, ifnull(f.is_favourite, 0) AS is_favourite,
    m.file AS file, m.type AS type, m.format AS format
FROM objects o JOIN materials m ON m.guid = o.guid LEFT JOIN favourites f ON f.guid = o.guid
