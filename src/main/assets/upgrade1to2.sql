CREATE TABLE IF NOT EXISTS categories (
    guid TEXT,
    guidPath TEXT PRIMARY KEY,
    title TEXT,
    titlePath TEXT
)
